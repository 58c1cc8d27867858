/*
 * Executes on the session's main-looper handler: inline when already on that thread, otherwise
 * posted.
 */
package s1;

import java.util.concurrent.Executor;
import session.SessionCore;

/** Kind 0: runs tasks on the session's handler. */
public final class SessionExecutor implements Executor {

    public final Object session;

    public SessionExecutor(Object session, int kind) {
        this.session = session;
    }

    @Override
    public void execute(Runnable command) {
        h0.Util.postOrRun(((SessionCore) session).handler, command);
    }
}
