/*
 * Checks three DispatchTask jobs chosen by the trailing kind. Kind 1 hands a TransportEvent to
 * EventScheduler, which looks up the target's backend, stores the decorated event and reports to a
 * callback. Kind 3 starts an AppLoader and posts completion to a Handler. Kind 4 predicts an event
 * name for a clicked view and records it unless CrashShield has flagged ClickListener.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import crashshield.CrashShield;
import engine.InitCallback;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import loader.AppLoader;
import loader.InitResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.EventStore;
import remote.RemoteBackend;
import scheduling.EventScheduler;
import sdk.SdkContext;
import suggestedevents.ClickListener;
import suggestedevents.FeatureExtractor;
import suggestedevents.PredictionHistory;
import transport.TransportEvent;
import transport.TransportTarget;

@RunWith(RobolectricTestRunner.class)
public class TransportJobsTest {
    private final EventStore store = new EventStore();
    /**
     * Only backend "cct" is registered, and it adds via=cct to each event.
     */
    private final EventScheduler scheduler = new EventScheduler(
        new EventScheduler.BackendRegistry(Map.of("cct", new RemoteBackend(Map.of("via", "cct")))), store);
    /**
     * Starts non-null, so a null afterwards proves the callback ran and reported success with
     * null.
     */
    private final Exception[] told = {new Exception()};

    private void schedule(TransportTarget target) {
        new DispatchTask(scheduler, target, (ScheduleCallback) e -> told[0] = e, new TransportEvent("click", Map.of()), 1).run();
    }

    @Test
    public void storesDecoratedEvent() {
        TransportTarget target = new TransportTarget("cct");
        schedule(target);
        assertNull(told[0]);
        assertEquals(List.of(new TransportEvent("click", Map.of("via", "cct"))), store.events.get(target));
    }

    @Test
    public void unregisteredBackendIsReported() {
        schedule(new TransportTarget("none"));
        assertTrue(told[0] instanceof IllegalArgumentException);
        assertTrue(store.events.isEmpty());
    }

    @Test
    public void loaderFinishesStartThenRunsCallback() {
        InitResult result = new InitResult();
        AppLoader loader = new AppLoader(CompletableFuture.completedFuture(result));
        Context context = RuntimeEnvironment.getApplication();
        boolean[] ran = {false};
        new DispatchTask(loader, context, new Handler(Looper.getMainLooper()), (InitCallback) () -> ran[0] = true, 3).run();
        // The init result is applied on the handler's looper, so nothing is set until the main
        // looper is idled.
        assertNull(loader.initResult);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(result, loader.initResult);
        assertSame(context, loader.context);
        assertTrue(ran[0]);
    }

    @Test
    public void predictsUntilFlagged() throws Exception {
        // Static context that the prediction job reads, so it must be set before the job runs.
        SdkContext.context = RuntimeEnvironment.getApplication();
        JSONObject view = new JSONObject().put("classname", "android.widget.Button");
        ClickListener listener = new ClickListener("ShopActivity");
        new DispatchTask(view, "Add to cart", listener, "p1", 4).run();
        new DispatchTask(view, "Help", listener, "p2", 4).run();
        // Under the stub rule, "Add to cart" on a button maps to add_to_cart and "Help" falls back
        // to other.
        assertEquals("add_to_cart", PredictionHistory.predictions.get("p1"));
        assertEquals("other", PredictionHistory.predictions.get("p2"));
        // Only the click with a real prediction reaches FeatureExtractor, so "Help" is not there.
        assertEquals(1, FeatureExtractor.handled.size());
        assertEquals("Add to cart", FeatureExtractor.handled.get(0).getSecond());
        // After CrashShield records a throwable for ClickListener, later clicks are skipped and p3
        // gets no prediction.
        CrashShield.handleThrowable(new Error(), ClickListener.class);
        new DispatchTask(view, "Add to cart", listener, "p3", 4).run();
        assertNull(PredictionHistory.predictions.get("p3"));
    }
}
