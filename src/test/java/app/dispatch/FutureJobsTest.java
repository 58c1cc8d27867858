/*
 * Checks future jobs. A transform applies a function to a finished source. A runnable runs and
 * then sets a value unless its future was cancelled. A session action is skipped once the session
 * is released, but its done future always completes. The helpers unwrap failures and wrap a
 * transform into a settable output, so each case reads as input then expected outcome.
 */
package app.dispatch;

import static org.junit.Assert.*;

import futures.SettableResult;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import session.SessionCore;
import session.WrappedPlayer;
import android.os.Bundle;

@RunWith(RobolectricTestRunner.class)
public class FutureJobsTest {

    /**
     * Returns the cause of an ExecutionException. A future that succeeds fails the test, and a
     * cancelled one throws CancellationException out of get.
     */
    static Throwable failure(Future future) throws Exception {
        try {
            future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
        throw new AssertionError("not failed");
    }

    /**
     * Kind 4 applies function to the source's value and settles output. run is called directly, so
     * each case hands in a source in the state under test.
     */
    static SettableResult transform(Object source, D3.Function function) {
        SettableResult output = new SettableResult();
        new ActionRunnable(source, output, function, 4).run();
        return output;
    }

    @Test
    public void transformAppliesFunctionToDoneValue() throws Exception {
        // Example: source 2 times 10 gives 20.
        assertEquals(20, transform(Z1.FutureUtil.immediateFuture(2), x -> (Integer) x * 10).get());
    }

    @Test
    public void transformReportsSourceAndFunctionFailures() throws Exception {
        SettableResult cancelled = new SettableResult();
        cancelled.cancel(false);
        // A cancelled source cancels the output instead of failing it.
        assertTrue(transform(cancelled, x -> x).isCancelled());
        RuntimeException cause = new RuntimeException("source");
        SettableResult failed = new SettableResult();
        failed.setException(cause);
        // A failed source passes on its exact cause, not a wrapper.
        assertSame(cause, failure(transform(failed, x -> x)));
        SettableResult noCause = new SettableResult() {
            @Override
            public Object get() throws ExecutionException {
                // get throws with a null cause even though set(1) made the future done. The job
                // then has no cause to unwrap and reports the ExecutionException itself.
                throw new ExecutionException(null);
            }
        };
        noCause.set(1);
        assertTrue(failure(transform(noCause, x -> x)) instanceof ExecutionException);
        // A source that has not finished fails the output with IllegalStateException instead of
        // blocking run.
        assertTrue(failure(transform(new SettableResult(), x -> x)) instanceof IllegalStateException);
        // An exception thrown by the function becomes the output's failure.
        assertEquals("fn", failure(transform(Z1.FutureUtil.immediateFuture(1), x -> { throw new IllegalStateException("fn"); })).getMessage());
    }

    @Test
    public void runThenSetUnlessCancelled() throws Exception {
        StringBuilder ran = new StringBuilder();
        SettableResult future = new SettableResult();
        // Kind 5 runs the runnable first and then sets the value.
        new ActionRunnable(future, (Runnable) () -> ran.append("ran"), "value", 5).run();
        assertEquals("ran", ran.toString());
        assertEquals("value", future.get());
        SettableResult cancelled = new SettableResult();
        cancelled.cancel(false);
        // On a cancelled future the runnable is not run, so ran stays "ran".
        new ActionRunnable(cancelled, (Runnable) () -> ran.append("again"), "value", 5).run();
        assertEquals("ran", ran.toString());
        SettableResult failing = new SettableResult();
        // An exception from the runnable fails the future instead of escaping run.
        new ActionRunnable(failing, (Runnable) () -> { throw new IllegalStateException("boom"); }, "value", 5).run();
        assertEquals("boom", failure(failing).getMessage());
    }

    @Test
    public void actionRunsUnlessReleasedAndDoneAlwaysCompletes() throws Exception {
        SessionCore session = new SessionCore(RuntimeEnvironment.getApplication(), new WrappedPlayer(new Bundle(), null),
                new s1.SessionToken(new s1.SessionToken.Impl(false, new Bundle())));
        Object[] seen = new Object[1];
        SettableResult value = new SettableResult();
        SettableResult done = new SettableResult();
        // Kind 14 passes value to the consumer, then completes done.
        new DispatchTask(session, done, (util.ValueConsumer) v -> seen[0] = v, value, 14).run();
        assertSame(value, seen[0]);
        assertTrue(done.isDone());
        SettableResult failed = new SettableResult();
        // A throwing action fails done with that same exception.
        new DispatchTask(session, failed, (util.ValueConsumer) v -> { throw new IllegalStateException("action"); }, value, 14).run();
        assertEquals("action", failure(failed).getMessage());
        // Once the session is released, the action is skipped, but done still completes with null.
        session.released = true;
        seen[0] = null;
        SettableResult skipped = new SettableResult();
        new DispatchTask(session, skipped, (util.ValueConsumer) v -> seen[0] = v, value, 14).run();
        assertNull(skipped.get());
        assertNull(seen[0]);
    }
}
