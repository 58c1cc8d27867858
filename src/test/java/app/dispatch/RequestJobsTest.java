/*
 * Checks that ActionRunnable picks its job from the constructor arguments and the trailing kind
 * number, which is 22, 23, 25 or 26 here. Kinds 22 and 23 answer a ValueRequest from a Bundle.
 * Kind 25 stores text and may register an entry. Kind 26 writes bytes to a stream. Each job runs
 * synchronously through run(), so the asserts right after it see the finished state.
 */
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
import w2.ValueRequest;
import x0.*;

@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {

    private final Bundle values = new Bundle();

    /**
     * Puts n=7 into the shared bundle before every request, so "n" is always present and "m" never
     * is; the job leaves its outcome in request.answer.
     */
    private Object answer(Object handler, String key, Class<?> type, int kind) {
        values.putInt("n", 7);
        ValueRequest request = new ValueRequest(key, type);
        new ActionRunnable(handler, request, values, kind).run();
        return request.answer;
    }

    @Test
    public void answersValuesOrError() {
        w2.RequestHandler h = new w2.RequestHandler();
        // Kind 22 answers a key of the right type with the bundle itself, a wrong type with an
        // ErrorException, and a missing key with a RequestException.
        assertSame(values, answer(h, "n", Integer.class, 22));
        assertEquals("Wrong type for n", ((Y1.ErrorException) answer(h, "n", String.class, 22)).getMessage());
        assertEquals("Missing m", ((Y1.RequestException) answer(h, "m", Integer.class, 22)).getMessage());
    }

    @Test
    public void answersValuesOrCodeMessageDetails() {
        w2.DetailedRequestHandler h = new w2.DetailedRequestHandler();
        assertSame(values, answer(h, "n", Integer.class, 23));
        // Kind 23 reports a failure as a list of key, message and stored value, so a wrong type
        // gives ["n", "Wrong type for n", "7"] and a missing key leaves the key and value null.
        assertEquals(Arrays.asList("n", "Wrong type for n", "7"), answer(h, "n", String.class, 23));
        assertEquals(Arrays.asList(null, "Missing m", null), answer(h, "m", Integer.class, 23));
    }

    @Test
    public void storesTextRegistersEntryAndRefreshes() {
        Owner owner = new Owner();
        TextState state = new TextState(owner);
        TextField target = new TextField();
        target.controller.state = state;
        // An item with no entry still stores the text and refreshes the owner once, but leaves the
        // registry empty and hasEntries false.
        new ActionRunnable(target, "a", new Item(null, 3), 25).run();
        assertEquals("a", state.text);
        assertTrue(owner.container.registry.entries.isEmpty());
        assertFalse(owner.hasEntries);
        assertEquals(1, owner.refreshCount);
        Entry entry = new Entry();
        // An item with an entry registers it under the item's number 3 and sets hasEntries, and
        // the second refresh brings the count to 2.
        new ActionRunnable(target, "b", new Item(entry, 3), 25).run();
        assertEquals("b", state.text);
        assertSame(entry, owner.container.registry.entries.get(3));
        assertTrue(owner.hasEntries);
        assertEquals(2, owner.refreshCount);
    }

    @Test
    public void writesBytesAndSwallowsFailure() {
        StreamWriter.Session session = new StreamWriter.Session();
        session.name = "s";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ActionRunnable(new StreamWriter(out, session), new byte[] {1, 2}, null, 26).run();
        assertArrayEquals(new byte[] {1, 2}, out.toByteArray());
        OutputStream failing = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException();
            }
        };
        // Has no assert, so it passes only because run() lets no IOException out of a failing
        // write.
        new ActionRunnable(new StreamWriter(failing, session), new byte[] {1}, null, 26).run();
    }
}
