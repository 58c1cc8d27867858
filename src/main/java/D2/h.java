package D2;

import app.dispatch.PeriodKey;
import java.util.List;

/** Tracks the queue {@code b}, playing {@code e}, reading {@code f} and current {@code d} periods. */
public final class h {

    public Object a, b, d, e;
    public PeriodKey f;

    /** The first queued period the player's timeline holds, else the playing one if it holds it. */
    public static PeriodKey m(e0.W_2 player, z3.X_2 queue, PeriodKey playing, e0.d0_2 period) {
        List<?> t = player.p0();
        for (Object p : queue) {
            if (t.contains(p)) {
                return (PeriodKey) p;
            }
        }
        return t.contains(playing) ? playing : null;
    }

    /** Clears a current period that the timeline no longer holds. */
    public void t(List<?> timeline) {
        if (!timeline.contains(d)) {
            d = null;
        }
    }
}
