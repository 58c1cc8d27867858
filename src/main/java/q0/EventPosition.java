/*
 * Immutable pair of window index and period, fixed at construction, like EventTime.
 */
package q0;

import app.dispatch.PeriodKey;

/** A DRM listener's window index and period. */
public final class EventPosition {

    public final int windowIndex;
    public final PeriodKey period;

    public EventPosition(int windowIndex, PeriodKey period) {
        this.windowIndex = windowIndex;
        this.period = period;
    }
}
