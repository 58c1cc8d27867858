/*
 * Pairs a Handler with a SourceEventListener in two public, unguarded fields.
 */
package app.dispatch;

import android.os.Handler;

public final class HandlerHolder {

    public Handler getHandler;
    public SourceEventListener listener;
}
