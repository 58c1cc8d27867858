/*
 * Checks that player and analytics jobs reach their listeners. Format changes are stored on the
 * player and reported with a track type. DRM errors are reported with the right event time, and
 * queue changes are applied to the tracker. A view transition ends before its owner is told, and a
 * key event clears a pressed key. Each test wires only the objects the job touches and reads what
 * the recording listener got.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    /**
     * Each entry is one listener call: event time, event id and event object.
     */
    private final List<Object[]> got = new ArrayList<>();

    private m0.AnalyticsCollector collector() {
        m0.AnalyticsCollector e = new m0.AnalyticsCollector();
        // Each call of this player source yields a fresh empty list, until a test replaces it.
        e.player = ArrayList::new;
        e.listeners.add((t, id, ev) -> got.add(new Object[] {t, id, ev}));
        return e;
    }

    @Test
    public void formatsReachListeners() {
        l0.PlayerImpl player = new l0.PlayerImpl();
        player.analyticsCollector = collector();
        H0.FormatSource source = new H0.FormatSource();
        source.listener.player = player;
        e0.Format video = new e0.Format(), audio = new e0.Format();
        l0.DecoderReuseEvaluation eval = new l0.DecoderReuseEvaluation();
        // Kind 1 is expected to store and report the video format, and kind 9 the audio format.
        new ActionRunnable(source, video, eval, 1).run();
        new ActionRunnable(source, audio, eval, 9).run();
        assertSame(video, player.videoFormat);
        assertSame(audio, player.audioFormat);
        // Expected id, format and track type for each call, in order: the video call first, then
        // the audio call.
        Object[][] want = {{1017, video, 4}, {1009, audio, 6}};
        for (int i = 0; i < 2; i++) {
            m0.FormatEvent b = (m0.FormatEvent) got.get(i)[2];
            assertEquals(want[i][0], got.get(i)[1]);
            // The event time passed to the listener must be the same object that is stored in the
            // event.
            assertSame(got.get(i)[0], b.eventTime);
            assertSame(want[i][1], b.format);
            assertSame(eval, b.reuseEvaluation);
            assertEquals(want[i][2], b.trackType);
        }
    }

    @Test
    public void drmErrorsReachListeners() {
        m0.AnalyticsCollector e = collector();
        l0.DrmListener holder = new l0.DrmListener();
        holder.analyticsCollector = e;
        com.google.android.gms.common.internal.v_2 v = new com.google.android.gms.common.internal.v_2();
        v.c = holder;
        PeriodKey p = new PeriodKey();
        Exception x = new Exception();
        // The same error goes through the holder with window 3 and through an event position with
        // window 5.
        new ActionRunnable(v, new Pair<>(3, p), x, 7).run();
        new ActionRunnable(new q0.EventPosition(5, p), e, x, 12).run();
        for (int i = 0; i < 2; i++) {
            m0.EventTime t = (m0.EventTime) got.get(i)[0];
            // 3 + 2 * i gives 3 for the first call and 5 for the second.
            assertEquals(3 + 2 * i, t.windowIndex);
            assertSame(p, t.period);
            assertEquals(1024, got.get(i)[1]);
            assertSame(x, got.get(i)[2]);
        }
    }

    @Test
    public void queueUpdatesTracker() {
        m0.AnalyticsCollector e = collector();
        PeriodKey p = new PeriodKey(), q = new PeriodKey();
        // The timeline is mutable, so the later removal of p changes what the collector sees.
        List<Object> timeline = new ArrayList<>(List.of(p, q));
        e.player = () -> timeline;
        l0.QueueListener owner = new l0.QueueListener();
        owner.analyticsCollector = e;
        z3.ListBuilder queue = new z3.ListBuilder();
        queue.addAll(timeline);
        // Kind 6 copies the queue into the tracker with q as the reading period; playing and
        // current become the first entry, p.
        new ActionRunnable(owner, queue, q, 6).run();
        D2.QueueTracker t = e.queueTracker;
        assertEquals(timeline, t.queue);
        assertSame(p, t.playing);
        assertSame(q, t.reading);
        assertSame(p, t.current);
        timeline.remove(p);
        // After p leaves the timeline and an empty queue arrives, playing and reading keep their
        // earlier periods while current becomes null.
        new ActionRunnable(owner, new z3.ListBuilder(), null, 6).run();
        assertEquals(List.of(), t.queue);
        assertSame(p, t.playing);
        assertSame(q, t.reading);
        assertNull(t.current);
    }

    @Test
    public void transitionEndsThenOwnerIsTold() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(container.getContext());
        container.addView(child);
        // startViewTransition keeps the removed child attached, as the next assertion shows, until
        // the transition ends.
        container.startViewTransition(child);
        container.removeView(child);
        assertSame(container, child.getParent());
        X.Effect owner = new X.Effect();
        X.TransitionObserver told = new X.TransitionObserver();
        owner.host.observer = told;
        // Kind 2 ends the transition, which detaches the child, then tells the owner's observer
        // exactly once.
        new ActionRunnable(container, child, owner, 2).run();
        assertNull(child.getParent());
        assertEquals(List.of(owner), told.ended);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new ActionRunnable(null, child, owner, 2).run());
        // A null container fails with a message naming $container.
        assertTrue(e.getMessage().contains("$container"));
    }

    @Test
    public void keyUpReleasesPressedKey() {
        X4.PressedKeys keys = new X4.PressedKeys();
        // The update call leaves one pressed key, which the job below has to clear.
        keys.update(true, 1, 2, 0);
        new ActionRunnable(keys, new H0.PressedKey(2, 1), new KeyEvent(0, 5, 0, 29, 0), 3).run();
        assertTrue(keys.pressed.isEmpty());
    }
}
