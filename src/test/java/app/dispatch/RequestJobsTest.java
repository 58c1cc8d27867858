package app.dispatch;

import static org.junit.Assert.*;

import android.os.Bundle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import w2.s_2;
import x0.*;

@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {

    private final Bundle values = new Bundle();

    private Object answer(Object handler, String key, Class<?> type, int kind) {
        values.putInt("n", 7);
        s_2 request = new s_2(key, type);
        new ActionRunnable(handler, request, values, kind).run();
        return request.r;
    }

    @Test
    public void answersValuesOrError() {
        w2.c_2 h = new w2.c_2();
        assertSame(values, answer(h, "n", Integer.class, 22));
        assertEquals("Wrong type for n", ((Y1.A_2) answer(h, "n", String.class, 22)).getMessage());
        assertEquals("Missing m", ((Y1.t_2) answer(h, "m", Integer.class, 22)).getMessage());
    }

    @Test
    public void answersValuesOrCodeMessageDetails() {
        w2.G_2 h = new w2.G_2();
        assertSame(values, answer(h, "n", Integer.class, 23));
        assertEquals(Arrays.asList("n", "Wrong type for n", "7"), answer(h, "n", String.class, 23));
        assertEquals(Arrays.asList(null, "Missing m", null), answer(h, "m", Integer.class, 23));
    }

    @Test
    public void storesTextRegistersEntryAndRefreshes() {
        r_2 owner = new r_2();
        p_2 state = new p_2(owner);
        f target = new f();
        target.c.b = state;
        new ActionRunnable(target, "a", new e_2(null, 3), 25).run();
        assertEquals("a", state.c);
        assertTrue(owner.d.y.c.isEmpty());
        assertFalse(owner.K);
        assertEquals(1, owner.n);
        F_2 entry = new F_2();
        new ActionRunnable(target, "b", new e_2(entry, 3), 25).run();
        assertEquals("b", state.c);
        assertSame(entry, owner.d.y.c.get(3));
        assertTrue(owner.K);
        assertEquals(2, owner.n);
    }

    @Test
    public void writesBytesAndSwallowsFailure() {
        w_2.Session session = new w_2.Session();
        session.a = "s";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ActionRunnable(new w_2(out, session), new byte[] {1, 2}, null, 26).run();
        assertArrayEquals(new byte[] {1, 2}, out.toByteArray());
        OutputStream failing = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException();
            }
        };
        new ActionRunnable(new w_2(failing, session), new byte[] {1}, null, 26).run();
    }
}
