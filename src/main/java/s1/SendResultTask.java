/*
 * A failed, cancelled or unfinished future is still sent through sendResult as null, marking the
 * result sent but not failed.
 */
package s1;

import compat.BrowserResult;
import java.util.concurrent.Future;
import session.SessionCore;

/** Kind 1: sends the future's value, or null when it failed, to the browser result. */
public final class SendResultTask implements Runnable {

    public final Object future;
    public final Object result;

    public SendResultTask(Object future, Object result, int kind) {
        this.future = future;
        this.result = result;
    }

    @Override
    public void run() {
        ((BrowserResult) result).sendResult(SessionCore.getFutureResult((Future) future));
    }
}
