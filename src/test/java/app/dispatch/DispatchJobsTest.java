/*
 * Checks that a source event dispatcher hands its window index, a period and load data to a
 * listener. With kind 0, an ActionRunnable uses the dispatcher's own period. A DispatchTask
 * instead uses the period the caller passes, as the expected 5-period-data triple shows.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DispatchJobsTest {

    private Object[] seen;
    /**
     * The listener only records its three arguments for the array comparisons.
     */
    private final SourceEventListener listener = (windowIndex, period, loadData) -> seen = new Object[] {windowIndex, period, loadData};

    @Test
    public void sourceEventReachesListenerWithDispatcherPeriod() {
        PeriodKey period = new PeriodKey();
        LoadEventData data = new LoadEventData();
        HandlerHolder holder = new HandlerHolder();
        holder.listener = listener;
        new ActionRunnable(new SourceEventDispatcher(3, period), holder.listener, data, 0).run();
        assertArrayEquals(new Object[] {3, period, data}, seen);
    }

    @Test
    public void sourceEventReachesListenerWithCallerPeriod() {
        PeriodKey period = new PeriodKey();
        LoadEventData data = new LoadEventData();
        new DispatchTask(new SourceEventDispatcher(5, new PeriodKey()), listener, period, data, 0).run();
        assertArrayEquals(new Object[] {5, period, data}, seen);
    }
}
