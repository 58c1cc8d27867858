/*
 * Fans player events out to every listener in registration order, stamping each with a window
 * index and period; DRM errors arrive through the DrmErrorListener interface.
 */
package m0;

import app.dispatch.PeriodKey;
import java.util.ArrayList;
import java.util.List;

/** Analytics collector: hands a player's events to its listeners. */
public final class AnalyticsCollector implements q0.DrmErrorListener {

    public e0.Player player;
    public final D2.QueueTracker queueTracker = new D2.QueueTracker();
    public final List<Listener> listeners = new ArrayList<>();

    /** An event time for the current period. */
    public EventTime currentEventTime() {
        PeriodKey p = (PeriodKey) queueTracker.current;
        // indexOf gives -1 when the timeline lacks the period, including when current is null.
        return new EventTime(player.timeline().indexOf(p), p);
    }

    public void sendEvent(EventTime time, int id, Object event) {
        for (Listener l : listeners) {
            l.onEvent(time, id, event);
        }
    }

    /** Reports a DRM error as event 1024. */
    @Override
    public void onDrmError(int windowIndex, PeriodKey period, Exception error) {
        // The window index and period come from the caller, not from queueTracker.
        sendEvent(new EventTime(windowIndex, period), 1024, error);
    }

    public interface Listener {
        void onEvent(EventTime time, int id, Object event);
    }
}
