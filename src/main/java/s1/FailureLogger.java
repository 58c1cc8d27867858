/*
 * Reads a library request's future through getFutureResult and warns unless it yields a result
 * with code 0.
 */
package s1;

import java.util.concurrent.Future;
import session.LibraryResultValue;
import session.SessionCore;
import util.Diagnostics;

/** Kind 0: warns when a controller's library request did not succeed. */
public final class FailureLogger implements Runnable {

    public final Object future;
    public final Object controller;

    public FailureLogger(Object session, Object future, Object controller, int kind) {
        this.future = future;
        this.controller = controller;
    }

    @Override
    public void run() {
        LibraryResultValue result = (LibraryResultValue) SessionCore.getFutureResult((Future) future);
        // A null result covers failure, cancellation or a future not yet done; the message then
        // shows null as the code.
        if (result == null || result.resultCode != 0) {
            Diagnostics.logWarning("MediaSessionImpl", "Library request from " + controller + " failed: "
                    + (result == null ? null : result.resultCode));
        }
    }
}
