/*
 * Looper and future helpers: pick a looper, run work on a handler's thread, and derive one future
 * from another.
 */
package h0;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.ActionRunnable;
import futures.DirectExecutor;
import futures.FutureBase;
import futures.PendingFuture;
import futures.SettableResult;

public final class Util {

    /** The calling thread's looper, or the main looper when it has none. */
    public static Looper currentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /** Runs the runnable now when on the handler's thread, else posts it; false if it could not be posted. */
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        // Matching loopers means the caller is already on the handler's thread, so the runnable
        // runs inline instead of waiting for a post.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }

    /** A future completed with the function applied to the input's value once the input completes. */
    public static FutureBase transform(PendingFuture input, D3.Function function) {
        SettableResult output = new SettableResult();
        // DirectExecutor makes the listener run on whichever thread completes input.
        input.addListener(new ActionRunnable(input, output, function, 4), DirectExecutor.INSTANCE);
        return output;
    }
}
