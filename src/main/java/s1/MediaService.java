/*
 * A ContextWrapper over the base context given at construction.
 */
package s1;

import android.content.Context;
import android.content.ContextWrapper;

/** The media service that hosts the sessions. */
public final class MediaService extends ContextWrapper {

    public MediaService(Context base) {
        super(base);
    }
}
