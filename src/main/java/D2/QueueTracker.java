/*
 * Chooses the period events are attributed to: currentPeriod scans the queue in order against the
 * player's timeline, and update clears the stored current period once the timeline drops it.
 */
package D2;

import app.dispatch.PeriodKey;
import java.util.List;

/** Tracks the queue and the playing, reading and current periods. */
public final class QueueTracker {

    public Object period, queue, current, playing;
    public PeriodKey reading;

    /** The first queued period the player's timeline holds, else the playing one if it holds it. */
    public static PeriodKey currentPeriod(e0.Player player, z3.ListCopy queue, PeriodKey playing, e0.Period period) {
        List<?> t = player.timeline();
        // Queue order decides: with queue [a, b] and both on the timeline, a is returned.
        for (Object p : queue) {
            if (t.contains(p)) {
                return (PeriodKey) p;
            }
        }
        return t.contains(playing) ? playing : null;
    }

    /** Clears a current period that the timeline no longer holds. */
    public void update(List<?> timeline) {
        if (!timeline.contains(current)) {
            current = null;
        }
    }
}
