package s1;

import java.util.concurrent.Executor;
import session.SessionCore;

/** Kind 0: runs tasks on the session's handler. */
public final class m0_2 implements Executor {

    public final Object a;

    public m0_2(Object a, int kind) {
        this.a = a;
    }

    @Override
    public void execute(Runnable command) {
        h0.Util.postOrRun(((SessionCore) a).D, command);
    }
}
