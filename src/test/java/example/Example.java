/*
 * Runs the same print listener against one SourceEventDispatcher twice: once through
 * ActionRunnable kind 0 and once through DispatchTask kind 0 with its own PeriodKey. Each run
 * prints one source event line.
 */
package example;

import app.dispatch.ActionRunnable;
import app.dispatch.DispatchTask;
import app.dispatch.LoadEventData;
import app.dispatch.PeriodKey;
import app.dispatch.SourceEventDispatcher;
import app.dispatch.SourceEventListener;
import org.junit.Test;

/** A caller of the library: one ActionRunnable job and one DispatchTask job, with what came back. */
public class Example {

    @Test
    public void main() {
        SourceEventListener printer = (windowIndex, period, loadData) ->
                System.out.println("source event: window " + windowIndex + ", period " + period + ", load " + loadData);
        SourceEventDispatcher dispatcher = new SourceEventDispatcher(2, new PeriodKey());
        new ActionRunnable(dispatcher, printer, new LoadEventData(), 0).run();
        new DispatchTask(dispatcher, printer, new PeriodKey(), new LoadEventData(), 0).run();
    }
}
