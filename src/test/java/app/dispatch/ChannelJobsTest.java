/*
 * Checks that dispatch tasks send web view client events on the right channel with the right
 * arguments. It also checks that other task kinds hand values to a result sink or a command
 * handler. A fake messenger records the channel, the decoded message and the callback, then
 * answers "ok" at once, so every send completes inside run. The codec carries values through one
 * field instead of real bytes.
 */
package app.dispatch;

import static org.junit.Assert.*;
import android.webkit.*;
import channel.ResultHolder;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import messaging.MessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import pigeon.ApiRegistrar;
import session.CommandResult;
import shared.CompositeHandler;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    private Object slot, sent, cb;
    private String channel;
    /**
     * encode stores the value in slot and returns an empty buffer. decode ignores its buffer and
     * returns slot, so a decode always yields the latest encoded value.
     */
    private final MessageCodec codec = new MessageCodec() {
        public ByteBuffer encode(Object v) { slot = v; return ByteBuffer.allocate(0); }
        public Object decode(ByteBuffer b) { return slot; }
    };
    private final ClientProxy client = new ClientProxy(new ClientApi(new ApiRegistrar((ch, m, c) -> {
        // Order matters. The message is decoded before encode("ok") overwrites slot, so sent holds
        // the argument list and the reply decodes to "ok".
        channel = ch; sent = codec.decode(m); cb = c; c.invoke(codec.encode("ok"));
    }, codec)));

    private void check(String name, Object... args) throws Exception {
        assertEquals("dev.flutter.pigeon.webview_flutter_android.WebViewClient." + name, channel);
        assertEquals(List.of(args), sent);
        Object r = null;
        // The channel callback captures the ReplyAdapter. Reflection therefore scans the
        // callback's fields for that adapter and reads the answer its PendingReply kept; r stays
        // null if no such field is found.
        for (Field f : cb.getClass().getDeclaredFields()) if (f.trySetAccessible() && f.get(cb) instanceof ReplyAdapter a) r = a.reply.reply;
        assertEquals("ok", r);
    }

    @Test
    public void webViewEventsSent() throws Exception {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        // A dynamic proxy implements the request interface with every method returning null; only
        // its identity is compared.
        WebResourceRequest q = (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> null);
        WebResourceError e = new WebResourceError() {
            public int getErrorCode() { return 0; }
            public CharSequence getDescription() { return null; }
        };
        // With 16 the task is expected to send the error on the onReceivedRequestError channel.
        // With 17 it sends the response on onReceivedHttpError, and ActionRunnable with 24 sends
        // on requestLoading.
        new DispatchTask(client, view, q, e, 16).run();
        check("onReceivedRequestError", client, view, q, e);
        WebResourceResponse r = new WebResourceResponse(null, null, null);
        new DispatchTask(client, view, q, r, 17).run();
        check("onReceivedHttpError", client, view, q, r);
        new ActionRunnable(client, view, q, 24).run();
        check("requestLoading", client, view, q);
    }

    @Test
    public void replyReachesSink() {
        // The sink takes value, code and message. The expectation (7, "E1", "bad") shows the task
        // passes the number first, although it was given last.
        new DispatchTask(new ResultHolder((v, c, m) -> sent = List.of(v, c, m)), "E1", "bad", 7, 2).run();
        assertEquals(List.of(7, "E1", "bad"), sent);
    }

    @Test
    public void commandResultDelivered() {
        CompositeHandler h = new CompositeHandler(19, null, null, null, null);
        CommandResult r = new CommandResult(0, null);
        AtomicBoolean s = new AtomicBoolean();
        // The first task sees a false flag and delivers r, and afterwards s is true. The second
        // task's first flag is already true and its result is null. h.result staying r shows that
        // a set flag skips delivery.
        new DispatchTask(h, s, r, s, 6).run();
        new DispatchTask(h, new AtomicBoolean(true), null, s, 6).run();
        assertSame(r, h.result);
        assertTrue(s.get());
    }
}
