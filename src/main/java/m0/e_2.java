package m0;

import app.dispatch.PeriodKey;
import java.util.ArrayList;
import java.util.List;

/** Analytics collector: hands a player's events to its listeners. */
public final class e_2 implements q0.l_2 {

    public e0.W_2 v;
    public final D2.h d = new D2.h();
    public final List<Listener> listeners = new ArrayList<>();

    /** An event time for the current period. */
    public a_2 a0() {
        PeriodKey p = (PeriodKey) d.d;
        return new a_2(v.p0().indexOf(p), p);
    }

    public void b0(a_2 time, int id, Object event) {
        for (Listener l : listeners) {
            l.onEvent(time, id, event);
        }
    }

    /** Reports a DRM error as event 1024. */
    @Override
    public void n(int windowIndex, PeriodKey period, Exception error) {
        b0(new a_2(windowIndex, period), 1024, error);
    }

    public interface Listener {
        void onEvent(a_2 time, int id, Object event);
    }
}
