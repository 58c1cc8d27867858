/*
 * Helpers for settled futures: getDone reads a finished one without waiting, and immediateFuture
 * builds one complete from the start.
 */
package Z1;

import futures.PendingFuture;
import futures.SettableResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtil {

    /** A done future's value; a failure throws ExecutionException, a cancel CancellationException. */
    public static Object getDone(Future future) throws ExecutionException {
        // Checking isDone first means get() below returns without waiting.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** A future already completed with the value. */
    public static PendingFuture immediateFuture(Object value) {
        SettableResult future = new SettableResult();
        future.set(value);
        return future;
    }
}
