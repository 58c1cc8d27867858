package s1;

import java.util.concurrent.Future;
import session.LibraryResultValue;
import session.SessionCore;
import util.Diagnostics;

/** Kind 0: warns when a controller's library request did not succeed. */
public final class n0_2 implements Runnable {

    public final Object b;
    public final Object c;

    public n0_2(Object a, Object b, Object c, int kind) {
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        LibraryResultValue result = (LibraryResultValue) SessionCore.getFutureResult((Future) b);
        if (result == null || result.resultCode != 0) {
            Diagnostics.logWarning("MediaSessionImpl", "Library request from " + c + " failed: "
                    + (result == null ? null : result.resultCode));
        }
    }
}
