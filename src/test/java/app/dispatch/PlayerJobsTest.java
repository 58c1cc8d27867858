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

    private final List<Object[]> got = new ArrayList<>();

    private m0.e_2 collector() {
        m0.e_2 e = new m0.e_2();
        e.v = ArrayList::new;
        e.listeners.add((t, id, ev) -> got.add(new Object[] {t, id, ev}));
        return e;
    }

    @Test
    public void formatsReachListeners() {
        l0.F_2 player = new l0.F_2();
        player.G = collector();
        H0.B source = new H0.B();
        source.b.a = player;
        e0.p_2 video = new e0.p_2(), audio = new e0.p_2();
        l0.f eval = new l0.f();
        new ActionRunnable(source, video, eval, 1).run();
        new ActionRunnable(source, audio, eval, 9).run();
        assertSame(video, player.d0);
        assertSame(audio, player.audioFormat);
        Object[][] want = {{1017, video, 4}, {1009, audio, 6}};
        for (int i = 0; i < 2; i++) {
            m0.b_2 b = (m0.b_2) got.get(i)[2];
            assertEquals(want[i][0], got.get(i)[1]);
            assertSame(got.get(i)[0], b.a);
            assertSame(want[i][1], b.b);
            assertSame(eval, b.c);
            assertEquals(want[i][2], b.d);
        }
    }

    @Test
    public void drmErrorsReachListeners() {
        m0.e_2 e = collector();
        l0.d0_2 holder = new l0.d0_2();
        holder.h = e;
        com.google.android.gms.common.internal.v_2 v = new com.google.android.gms.common.internal.v_2();
        v.c = holder;
        PeriodKey p = new PeriodKey();
        Exception x = new Exception();
        new ActionRunnable(v, new Pair<>(3, p), x, 7).run();
        new ActionRunnable(new q0.k_2(5, p), e, x, 12).run();
        for (int i = 0; i < 2; i++) {
            m0.a_2 t = (m0.a_2) got.get(i)[0];
            assertEquals(3 + 2 * i, t.a);
            assertSame(p, t.b);
            assertEquals(1024, got.get(i)[1]);
            assertSame(x, got.get(i)[2]);
        }
    }

    @Test
    public void queueUpdatesTracker() {
        m0.e_2 e = collector();
        PeriodKey p = new PeriodKey(), q = new PeriodKey();
        List<Object> timeline = new ArrayList<>(List.of(p, q));
        e.v = () -> timeline;
        l0.U_2 owner = new l0.U_2();
        owner.c = e;
        z3.S_2 queue = new z3.S_2();
        queue.addAll(timeline);
        new ActionRunnable(owner, queue, q, 6).run();
        D2.h t = e.d;
        assertEquals(timeline, t.b);
        assertSame(p, t.e);
        assertSame(q, t.f);
        assertSame(p, t.d);
        timeline.remove(p);
        new ActionRunnable(owner, new z3.S_2(), null, 6).run();
        assertEquals(List.of(), t.b);
        assertSame(p, t.e);
        assertSame(q, t.f);
        assertNull(t.d);
    }

    @Test
    public void transitionEndsThenOwnerIsTold() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(container.getContext());
        container.addView(child);
        container.startViewTransition(child);
        container.removeView(child);
        assertSame(container, child.getParent());
        X.f owner = new X.f();
        X.d0_2 told = new X.d0_2();
        owner.c.a = told;
        new ActionRunnable(container, child, owner, 2).run();
        assertNull(child.getParent());
        assertEquals(List.of(owner), told.ended);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new ActionRunnable(null, child, owner, 2).run());
        assertTrue(e.getMessage().contains("$container"));
    }

    @Test
    public void keyUpReleasesPressedKey() {
        X4.v_2 keys = new X4.v_2();
        keys.c(true, 1, 2, 0);
        new ActionRunnable(keys, new H0.q_2(2, 1), new KeyEvent(0, 5, 0, 29, 0), 3).run();
        assertTrue(keys.pressed.isEmpty());
    }
}
