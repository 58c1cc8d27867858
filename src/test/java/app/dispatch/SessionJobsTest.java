/*
 * Drives session and library jobs through ActionRunnable and DispatchTask, which pick the job from
 * the argument types and the trailing kind. The shared fixture wires a WrappedPlayer into a
 * SessionCore, a LegacyLibraryStub over that session, and one ControllerEntry with a legacy
 * callback. The initializer block installs a session callback that records searches and
 * subscriptions in calls, returns the mutable connection field on connect, and returns
 * customResult for custom commands. Many jobs act only for a connected controller, so tests run a
 * job once, call connect, run it again and compare. Robolectric supplies the application and the
 * main looper that some results are posted to.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import compat.BrowserResult;
import compat.BrowserResultImpl;
import futures.DirectExecutor;
import futures.PendingFuture;
import futures.SettableResult;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.CommandSet;
import session.*;

@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    final List<Object> calls = new ArrayList<>();
    /**
     * The player allows only command 1; the session and its stubs are built over this one player.
     */
    final WrappedPlayer player = new WrappedPlayer(new Bundle(), new CommandSet(Set.of(1)));
    final SessionCore session = new SessionCore(RuntimeEnvironment.getApplication(), player,
            new s1.SessionToken(new s1.SessionToken.Impl(true, new Bundle())));
    final LegacyLibraryStub stub = new LegacyLibraryStub(session, session);
    final ControllerEntry controller = new ControllerEntry(new t1.RemoteUserInfo(10001), 3, new LegacyControllerCallback());
    /**
     * Grants four session command codes plus the custom command "like". The field is not final
     * because the handshake test swaps in a result with no commands.
     */
    ConnectionResult connection = new ConnectionResult(new SessionCommandSet(Set.of(50001, 50002, 50004, 50005), Set.of("like")), null, null);
    PendingFuture customResult = Z1.FutureUtil.immediateFuture(new CommandResult(0, new Bundle()));

    {
        // onConnect reads the connection field at call time, so reassigning that field changes
        // what later connects see.
        session.callback = new SessionCore.Callback() {
            public ConnectionResult onConnect(ControllerEntry c) { return connection; }
            public void onSearch(ControllerEntry c, String query, BrowseParams params) { calls.add(query); calls.add(params.extras.getString("k")); }
            public PendingFuture onCustomCommand(ControllerEntry c) { return customResult; }
            public void onSubscribe(ControllerEntry c) { calls.add(c); }
        };
    }

    /**
     * Registers the controller under a fresh Binder with the connection's session commands. Until
     * this runs, the given controller set treats the controller as unknown.
     */
    void connect(ConnectedControllers controllers) {
        controllers.addController(new Binder(), controller, connection.sessionCommands, null);
    }

    @Test
    public void bitmapAndItemBecomeCompatItem() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        SettableResult result = new SettableResult();
        // Kind 13 turns the loaded bitmap and media item into a CompatItem that carries the item's
        // id and the bitmap as artwork. A failed bitmap future still gives an item, only with null
        // artwork.
        new ActionRunnable(Z1.FutureUtil.immediateFuture(bitmap), result, new e0.MediaItem("song"), 13).run();
        t1.CompatItem item = (t1.CompatItem) result.get();
        assertEquals("song", item.mediaId);
        assertSame(bitmap, item.artwork);
        SettableResult failed = new SettableResult();
        failed.setException(new RuntimeException());
        new ActionRunnable(failed, result = new SettableResult(), new e0.MediaItem("song"), 13).run();
        assertNull(((t1.CompatItem) result.get()).artwork);
    }

    @Test
    public void itemRequestSendsResultThroughChainOrNullWhenUnavailable() {
        BrowserResult unavailable = new BrowserResultImpl();
        // While the controller is not connected, the result is still sent but the session never
        // sees the request, so currentController stays null.
        new ActionRunnable(stub, controller, unavailable, "id").run();
        assertTrue(unavailable.sent);
        assertNull(session.currentController);
        connect(stub.connectedControllers);
        BrowserResult result = new BrowserResultImpl();
        // Once connected, the request runs with this controller as currentController, and the
        // result goes out with a null value.
        new ActionRunnable(stub, controller, result, "id").run();
        assertSame(controller, session.currentController);
        assertTrue(result.sent);
        assertNull(result.value);
    }

    @Test
    public void subscriptionIsRecordedRemovedAndControllerDropped() {
        // Kind 16 records the subscription on both sides: parent id to controllers, and controller
        // callback to parent ids.
        new ActionRunnable(session, controller, "parent", 16).run();
        assertEquals(Set.of(controller), session.parentIdToControllers.entries.get("parent"));
        assertEquals(Set.of("parent"), session.controllerToParentIds.entries.get(controller.callback));
        // Kind 15 through the stub ignores an unconnected controller, leaving the subscription in
        // place; after connect it clears both maps.
        new ActionRunnable(stub, controller, "parent", 15).run();
        assertEquals(1, session.parentIdToControllers.entries.size());
        connect(stub.connectedControllers);
        new ActionRunnable(stub, controller, "parent", 15).run();
        assertTrue(session.parentIdToControllers.entries.isEmpty());
        assertTrue(session.controllerToParentIds.entries.isEmpty());
        connect(session.stub.connectedControllers);
        // Kind 17 runs the given task first and then drops the controller from session.stub's
        // connected set, the same set connected in the line above.
        new ActionRunnable(session, (Runnable) () -> calls.add("task"), controller, 17).run();
        assertEquals(List.of("task"), calls);
        assertFalse(session.stub.connectedControllers.isConnected(controller));
    }

    @Test
    public void pendingMediaButtonIsHandledAndCleared() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        s1.PendingMediaButton holder = new s1.PendingMediaButton();
        holder.pending = "pending";
        holder.session = session;
        // A legacy controller's event is handed to the session's media button handling, while a
        // remote controller's play-pause sets playWhenReady on the player. Both paths clear the
        // pending value.
        new ActionRunnable(holder, controller, event, 18).run();
        assertEquals(List.of(event), session.mediaButtonEvents);
        assertNull(holder.pending);
        ControllerEntry remote = new ControllerEntry(new t1.RemoteUserInfo(10001), 3, new RemoteControllerCallback(Binder::new));
        holder.pending = "pending";
        new ActionRunnable(holder, remote, event, 18).run();
        assertTrue(player.playWhenReady);
        assertNull(holder.pending);
    }

    @Test
    public void sessionIsAddedToNotificationOncePerSession() {
        s1.MediaService service = new s1.MediaService(RuntimeEnvironment.getApplication());
        PlayerRegistry registry = new PlayerRegistry(service, DirectExecutor.INSTANCE);
        PlayerRequest request = new PlayerRequest(session);
        // Running kind 19 twice for the same request keeps the first stored future but installs a
        // new service callback each time.
        new ActionRunnable(service, registry, request, 19).run();
        g5.ServiceCallback first = session.serviceCallback;
        PendingFuture future = registry.store.get(request);
        new ActionRunnable(service, registry, request, 19).run();
        assertSame(future, registry.store.get(request));
        assertNotSame(first, session.serviceCallback);
        // The player connection completes on the main looper, so the registry has nothing to find
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        SessionPlayer connected = registry.find(request);
        // Even after two runs the connected player has only one listener, and that listener has
        // not been activated.
        assertEquals(1, connected.listeners.size());
        assertFalse(connected.listeners.get(0).active);
    }

    @Test
    public void playerOperationsRunUnlessReleased() {
        List<Object> ran = new ArrayList<>();
        s1.OperationArgument argument = new s1.OperationArgument() {};
        // Kind 20 and DispatchTask kind 15 run their operation only while the session is not
        // released. The runs after released=true add nothing, which leaves exactly two entries.
        new ActionRunnable(session, (s1.PlayerTask) (p, a) -> ran.add(p), argument, 20).run();
        new DispatchTask(session, (PlayerOperation) (p, c, items) -> ran.add(items), controller, List.of("item"), 15).run();
        session.released = true;
        new ActionRunnable(session, (s1.PlayerTask) (p, a) -> ran.add(p), argument, 20).run();
        new DispatchTask(session, (PlayerOperation) (p, c, items) -> ran.add(items), controller, List.of("item"), 15).run();
        assertEquals(List.of(player, List.of("item")), ran);
    }

    @Test
    public void searchCustomCommandAndSubscribeNeedAvailableCommands() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        BrowserResultImpl custom = new BrowserResultImpl();
        BrowserResultImpl subscribe = new BrowserResultImpl();
        // Before connect, the search and subscribe reach no callback, the custom command fails its
        // result, and the subscribe result is sent at once.
        new DispatchTask(stub, controller, params, "query", 7).run();
        new DispatchTask(stub, "like", controller, custom, null).run();
        new DispatchTask(stub, controller, subscribe, "parent", null).run();
        assertTrue(calls.isEmpty());
        assertTrue(custom.failed);
        assertTrue(subscribe.sent);
        connect(stub.connectedControllers);
        new DispatchTask(stub, controller, params, "query", 7).run();
        new DispatchTask(stub, "like", controller, custom = new BrowserResultImpl(), null).run();
        new DispatchTask(stub, controller, subscribe = new BrowserResultImpl(), "parent", null).run();
        // After connect, the search passes its query and the "k" extra, and subscribe reaches
        // onSubscribe. The custom command succeeds through customResult.
        assertEquals(List.of("query", "v", controller), calls);
        assertFalse(custom.failed);
        assertTrue(custom.sent);
        assertFalse(subscribe.sent);
        // The connected subscribe sends no result itself; instead it queues a task of kind 9 on
        // the legacy callback.
        assertEquals(9, ((LegacyControllerCallback) controller.callback).pendingTasks.get(0).kind);
    }

    @Test
    public void failedSubscriptionIsUndone() {
        new ActionRunnable(session, controller, "parent", 16).run();
        // Kind 10 keeps the subscription when the library result code is 0 and undoes both map
        // sides when it is -1.
        new DispatchTask(session, Z1.FutureUtil.immediateFuture(LibraryResultValue.ofCode(0)), controller, "parent", 10).run();
        assertFalse(session.parentIdToControllers.entries.isEmpty());
        new DispatchTask(session, Z1.FutureUtil.immediateFuture(LibraryResultValue.ofCode(-1)), controller, "parent", 10).run();
        assertTrue(session.parentIdToControllers.entries.isEmpty());
        assertTrue(session.controllerToParentIds.entries.isEmpty());
    }

    @Test
    public void notificationListenerAttachesToConnectedPlayerOrRequestIsRemoved() {
        s1.MediaService service = new s1.MediaService(RuntimeEnvironment.getApplication());
        PlayerRegistry registry = new PlayerRegistry(service, DirectExecutor.INSTANCE);
        PlayerRequest request = new PlayerRequest(session);
        PlayerStateListener listener = new PlayerStateListener(service, request);
        SessionPlayer connected = new SessionPlayer(service, session.token, new Bundle(), listener, Looper.getMainLooper(), new s1.ControllerFuture(Looper.getMainLooper()), null);
        connected.timeline = List.of("item");
        connected.state = 3;
        registry.store.put(request, Z1.FutureUtil.immediateFuture(connected));
        // With a completed player future, kind 11 activates the listener and adds it to the
        // player's listeners; a failed future removes the request from the store.
        new DispatchTask(registry, registry.store.get(request), listener, request, 11).run();
        assertTrue(listener.active);
        assertEquals(List.of(listener), connected.listeners);
        SettableResult failed = new SettableResult();
        failed.setException(new RuntimeException());
        new DispatchTask(registry, failed, listener, request, 11).run();
        assertTrue(registry.store.isEmpty());
    }

    @Test
    public void connectStoresResultThenOpensGate() {
        AtomicReference<Object> result = new AtomicReference<>();
        sync.ConditionGate gate = new sync.ConditionGate();
        // Kind 12 stores onConnect's result before opening the gate, so a waiter released by the
        // gate already sees the result; block(0) returning true shows the gate is open.
        new DispatchTask(stub, result, controller, gate, 12).run();
        assertSame(connection, result.get());
        assertTrue(gate.block(0));
    }

    @Test
    public void handshakeSendsStateOrDisconnects() {
        ControllerEntry remote = new ControllerEntry(new t1.RemoteUserInfo(10001), 3, new RemoteControllerCallback(Binder::new));
        List<Object> local = new ArrayList<>();
        // A local caller's connected-state bundle carries a ConnectionStateBinder under the
        // in-process key.
        new DispatchTask(session.stub, remote, session, new LocalControllerCaller() {
            public void onConnected(int sequence, Bundle state) { local.add(state.getBinder(ConnectionState.KEY_IN_PROCESS_BINDER)); }
            public void onDisconnected(int sequence) { local.add(sequence); }
        }, 13).run();
        assertTrue(local.get(0) instanceof ConnectionStateBinder);
        List<Object> other = new ArrayList<>();
        ControllerCaller caller = new ControllerCaller() {
            public void onConnected(int sequence, Bundle state) { other.add(state.getInt("controllerInterfaceVersion")); }
            public void onDisconnected(int sequence) { other.add("disconnected"); }
        };
        // A non-local caller gets a bundle whose controllerInterfaceVersion is 3.
        new DispatchTask(session.stub, remote, session, caller, 13).run();
        connection = new ConnectionResult(null, null, null);
        ControllerEntry unknown = new ControllerEntry(null, 3, new RemoteControllerCallback(Binder::new));
        // Once connect returns no commands, this controller without user info is disconnected, and
        // after release the known remote controller is disconnected too.
        new DispatchTask(session.stub, unknown, session, caller, 13).run();
        session.released = true;
        new DispatchTask(session.stub, remote, session, caller, 13).run();
        assertEquals(List.of(3, "disconnected", "disconnected"), other);
    }
}
