package s1;

import compat.BrowserResult;
import java.util.concurrent.Future;
import session.SessionCore;

/** Kind 1: sends the future's value, or null when it failed, to the browser result. */
public final class i0_2 implements Runnable {

    public final Object a;
    public final Object b;

    public i0_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((BrowserResult) b).sendResult(SessionCore.getFutureResult((Future) a));
    }
}
