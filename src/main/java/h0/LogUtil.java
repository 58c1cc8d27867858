/*
 * Forwards to Android's Log.e, putting the tag first and the throwable last.
 */
package h0;

import android.util.Log;

public final class LogUtil {

    /** Logs an error with its throwable. */
    public static void error(Throwable throwable, String tag, String message) {
        Log.e(tag, message, throwable);
    }
}
