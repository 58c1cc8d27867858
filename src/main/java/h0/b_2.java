package h0;

import android.util.Log;

public final class b_2 {

    /** Logs an error with its throwable. */
    public static void n(Throwable throwable, String tag, String message) {
        Log.e(tag, message, throwable);
    }
}
