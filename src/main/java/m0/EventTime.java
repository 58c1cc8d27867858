/*
 * Immutable event stamp: the window index and period an event is attributed to.
 */
package m0;

import app.dispatch.PeriodKey;

/** An event time: its window index and period. */
public final class EventTime {

    public final int windowIndex;
    public final PeriodKey period;

    public EventTime(int windowIndex, PeriodKey period) {
        this.windowIndex = windowIndex;
        this.period = period;
    }
}
