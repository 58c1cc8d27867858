/*
 * Runs one of many unrelated deferred actions from a single Runnable type. The constructor stores
 * three untyped objects and an int, and run() switches on that int, casts the objects to the types
 * its branch expects and performs the action. Branches forward player format, queue and DRM events
 * to analytics, complete futures and Task sources, answer Firebase auth, core and messaging calls,
 * and drive media session controllers. Others forward WebView and request-handler calls, update
 * text state and write bytes to a stream. Casting happens only inside run(), so a wrong object for
 * a kind fails with ClassCastException when the action executes, not when it is built.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import compat.BrowserResult;
import firebase.AppInstance;
import firebasecore.CorePlugin;
import firebasecore.InitializeResponse;
import firebasecore.PigeonOptions;
import futures.DirectExecutor;
import futures.FutureBase;
import futures.PendingFuture;
import futures.SettableResult;
import s1.OperationArgument;
import session.PlayerRequest;
import s1.PendingMediaButton;
import s1.SessionToken;
import s1.PlayerCommand;
import s1.PlayerCommands;
import s1.MediaService;
import session.WrappedPlayer;
import session.ControllerCallback;
import session.ControllerEntry;
import session.LegacyLibraryStub;
import session.LibraryResultValue;
import session.PlayerRegistry;
import session.PlayerStateListener;
import session.SessionCore;
import session.SessionPlayer;
import webview.ClientProxy;
import webview.PendingReply;

import z3.FixedList;

/**
 * A single {@link Runnable} whose body is selected by {@code kind}; its
 * captured fields are type-erased so unrelated lambdas can share the class.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Chooses the branch run() takes. Values 0 to 25 have their own cases, and any other value,
     * negative ones included, falls to the default branch that writes bytes to a stream.
     */
    public final int kind;

    /**
     * Receiver or owner of the action; its type depends on kind, and most branches cast it first.
     */
    public final Object target;

    /**
     * First argument of the action, for example the listener in kind 0 or the Intent in kind 21;
     * it is cast per kind.
     */
    public final Object payload;

    /**
     * Second argument, cast per kind; in kinds 10, 11 and 21 it is the TaskCompletionSource that
     * receives the result or error.
     */
    public final Object extra;

    /**
     * Stores the arguments without checks; kind comes last in the parameter order, after target,
     * payload and extra.
     */
    public ActionRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Every branch ends with return, so exactly one action runs per call and no case falls
        // through.
        switch (kind) {
                case 0: {
                    // The window index and period are read from the dispatcher when this runs, not
                    // when the runnable was built, so the listener sees their current values.
                    SourceEventDispatcher dispatcher = (SourceEventDispatcher) target;
                    int windowIndex = dispatcher.windowIndex;
                    PeriodKey period = dispatcher.period;
                    ((SourceEventListener) payload).onSourceEvent(windowIndex, period, (LoadEventData) extra);
                    return;
                }

                case 1: {
                    H0.FormatSource source = (H0.FormatSource) target;
                    // getClass() here and in later branches is called only for its side effect: it
                    // throws NullPointerException when the reference is null.
                    source.getClass();
                    l0.PlayerImpl owner = source.listener.player;
                    e0.Format value = (e0.Format) payload;
                    // The video format is stored on the player before the analytics event is
                    // built, and the event carries the same Format plus the DecoderReuseEvaluation
                    // from extra.
                    owner.videoFormat = value;
                    m0.AnalyticsCollector dispatcher = owner.analyticsCollector;
                    m0.EventTime event = dispatcher.currentEventTime();
                    dispatcher.sendEvent(event, 1017, new m0.FormatEvent(event, value, (l0.DecoderReuseEvaluation) extra, 4));
                    return;
                }

                case 2: {
                    ViewGroup viewGroup = (ViewGroup) target;
                    // These Intrinsics checks throw NullPointerException for a null container or
                    // owner before any view work is done.
                    Intrinsics.checkNotNullParameter(viewGroup, "$container");
                    X.Effect owner = (X.Effect) extra;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The view transition is ended before the observer is called, so the observer
                    // runs after the container has finished with the view.
                    viewGroup.endViewTransition((View) payload);
                    ((X.TransitionObserver) owner.host.observer).onTransitionEnded(owner);
                    return;
                }

                case 3: {
                    X4.PressedKeys handler = (X4.PressedKeys) target;
                    handler.getClass();
                    H0.PressedKey keyInfo = (H0.PressedKey) payload;
                    // Calls update with false, the physical and logical keys taken from payload,
                    // and the timestamp of the KeyEvent in extra.
                    handler.update(false, keyInfo.physicalKey, keyInfo.logicalKey, ((KeyEvent) extra).getEventTime());
                    return;
                }

                case 4: {
                    // Maps a finished future's value through function into output. Cancellation
                    // calls output.cancel(false), a failure of the source or of function becomes
                    // output's exception, and only a normal result reaches function.
                    PendingFuture future = (PendingFuture) target;
                    SettableResult output = (SettableResult) payload;
                    D3.Function function = (D3.Function) extra;
                    Object result;
                    try {
                        result = Z1.FutureUtil.getDone(future);
                    } catch (CancellationException unused) {
                        output.cancel(false);
                        return;
                    } catch (ExecutionException e) {
                        // When the ExecutionException has no cause, the exception itself is
                        // reported, so the failure passed to setException is never null.
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            cause = e;
                        }
                        output.setException(cause);
                        return;
                    } catch (RuntimeException | Error e) {
                        output.setException(e);
                        return;
                    }
                    // function.apply runs outside the first try, so its own exceptions, checked or
                    // not, are caught separately and are never treated as a cancellation of the
                    // source.
                    try {
                        output.set(function.apply(result));
                    } catch (Throwable th) {
                        output.setException(th);
                    }
                    return;
                }

                case 5: {
                    // target is a SettableResult but is held through its FutureBase type, which is
                    // where state, set and setException are used.
                    FutureBase future = (SettableResult) target;
                    Runnable runnable = (Runnable) payload;
                    Object value = extra;
                    try {
                        // The runnable and the value are applied only while future.state is not
                        // D3.Cancelled. The runnable runs first, so if it throws, set is never called
                        // and setException gets the throwable.
                        if (!(future.state instanceof D3.Cancelled)) {
                            runnable.run();
                            future.set(value);
                        }
                        return;
                    } catch (Throwable th) {
                        future.setException(th);
                        return;
                    }
                }

                case 6: {
                    l0.QueueListener owner = (l0.QueueListener) target;
                    owner.getClass();
                    // build() is called once, and that one list is both copied into the tracker
                    // and used for the emptiness check and the first element.
                    FixedList items = ((z3.ListBuilder) payload).build();
                    m0.AnalyticsCollector dispatcher = owner.analyticsCollector;
                    e0.Player player = dispatcher.player;
                    player.getClass();
                    D2.QueueTracker tracker = dispatcher.queueTracker;
                    tracker.getClass();
                    // The queue is replaced on every run, but the playing and reading periods change
                    // only for a non-empty list. An empty list keeps the previous ones and never
                    // checks extra for null.
                    tracker.queue = z3.ListCopy.copyOf(items);
                    if (!items.isEmpty()) {
                        tracker.playing = (PeriodKey) items.get(0);
                        PeriodKey current = (PeriodKey) extra;
                        current.getClass();
                        tracker.reading = current;
                    }
                    // The current period is computed only once and reused until something clears it.
                    if (tracker.current == null) {
                        tracker.current = D2.QueueTracker.currentPeriod(player, (z3.ListCopy) tracker.queue, (PeriodKey) tracker.playing, (e0.Period) tracker.period);
                    }
                    // update runs on every call, after queue, playing and reading have been set,
                    // so it works with the new queue and the player's current timeline.
                    tracker.update(player.timeline());
                    return;
                }

                case 7: {
                    // The analytics collector is reached through target's field c, which must hold
                    // an l0.DrmListener; payload is a Pair whose first is an Integer and second a
                    // PeriodKey.
                    m0.AnalyticsCollector dispatcher = ((l0.DrmListener) ((com.google.android.gms.common.internal.v_2) target).c).analyticsCollector;
                    Pair pair = (Pair) payload;
                    dispatcher.onDrmError((Integer) pair.first, (PeriodKey) pair.second, (Exception) extra);
                    return;
                }

                case 8: {
                    m5.UserRequest request = (m5.UserRequest) target;
                    Boolean flag = (Boolean) extra;
                    // With no signed-in user the call ends with the noUser error, and no
                    // FirebaseAuth request is made.
                    a4.User user = U4.Users.signedInUser(request);
                    m5.Result result = (m5.Result) payload;
                    if (user == null) {
                        result.error(l3.Errors.noUser());
                        return;
                    }
                    // flag.booleanValue() is evaluated inside this try, so a null Boolean in extra
                    // ends as result.error rather than escaping run().
                    try {
                        // Tasks.await blocks this thread until the task ends. Any exception it
                        // throws, including one for calling it on the main thread, is passed to
                        // result.error.
                        result.success(v2.TokenMaps.toMap(Tasks.await(FirebaseAuth.getInstance(AppInstance.getInstance(((b4.AppUser) user).appName)).getAccessToken(user, flag.booleanValue()))));
                        return;
                    } catch (Exception e) {
                        result.error(l3.Errors.wrap(e));
                        return;
                    }
                }

                case 9: {
                    H0.FormatSource source = (H0.FormatSource) target;
                    source.getClass();
                    l0.PlayerImpl owner = source.listener.player;
                    owner.getClass();
                    owner.audioFormat = (e0.Format) payload;
                    m0.AnalyticsCollector dispatcher = owner.analyticsCollector;
                    m0.EventTime event = dispatcher.currentEventTime();
                    // Same flow as case 1 but for audioFormat, with event number 1009 and tag 6
                    // instead of 1017 and 4.
                    dispatcher.sendEvent(event, 1009, new m0.FormatEvent(event, (e0.Format) payload, (l0.DecoderReuseEvaluation) extra, 6));
                    return;
                }

                case 10: {
                    AppInstance app = (AppInstance) payload;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                    ((CorePlugin) target).getClass();
                    try {
                        // checkNotDeleted is called before reading name and again before reading
                        // options; a deleted app throws inside the try and becomes the task's
                        // exception.
                        app.checkNotDeleted();
                        String name = app.name;
                        app.checkNotDeleted();
                        PigeonOptions options = CorePlugin.toPigeonOptions(app.options);
                        Boolean flag = app.isDataCollectionDefaultEnabled();
                        // Tasks.await blocks until the registry's task finishes. Its exceptions,
                        // like the null checks below, end in setException.
                        Map pluginConstants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
                        InitializeResponse message = new InitializeResponse();
                        // The name check comes after options, flag and plugin constants are
                        // gathered, so a null name is reported only after the wait above.
                        if (name == null) {
                            throw new IllegalStateException("Nonnull field \"name\" is null.");
                        }
                        message.name = name;
                        message.options = options;
                        message.dataCollectionEnabled = flag;
                        if (pluginConstants == null) {
                            throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                        }
                        message.pluginConstants = pluginConstants;
                        // setResult is reached only after both required fields pass their checks,
                        // so the task is never completed with a partly filled message.
                        taskCompletionSource.setResult(message);
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                    return;
                }

                case 11: {
                    Map arguments = (Map) payload;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                    o5.MessagingPlugin plugin = (o5.MessagingPlugin) target;
                    plugin.getClass();
                    try {
                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        Object enabled = arguments.get("enabled");
                        // A missing or null "enabled" entry throws NullPointerException here, and
                        // a non-Boolean value throws ClassCastException on the next line; the
                        // catch hands either to the task.
                        Objects.requireNonNull(enabled);
                        messaging.setAutoInitEnabled((Boolean) enabled);
                        AbstractMap result = new HashMap(0);
                        // The reported flag is read back from messaging after the set, not copied
                        // from the argument.
                        result.put("isAutoInitEnabled", messaging.autoInit.isEnabled());
                        taskCompletionSource.setResult(result);
                    } catch (Exception ex) {
                        taskCompletionSource.setException(ex);
                    }
                    return;
                }

                case 12: {
                    // Same forwarding as case 0, but to a DRM error listener, with the index and
                    // period read from target when this runs.
                    q0.EventPosition entry = (q0.EventPosition) target;
                    int index = entry.windowIndex;
                    PeriodKey period = entry.period;
                    ((q0.DrmErrorListener) payload).onDrmError(index, period, (Exception) extra);
                    return;
                }

                case 13: {
                    PendingFuture future = (PendingFuture) target;
                    Bitmap bitmap = null;
                    // Only cancellation and execution failures are caught. They are logged, and
                    // the conversion still runs with a null bitmap, so payload is set in both
                    // cases.
                    try {
                        bitmap = (Bitmap) Z1.FutureUtil.getDone(future);
                    } catch (CancellationException | ExecutionException e) {
                        h0.LogUtil.error(e, "MLSLegacyStub", "failed to get bitmap");
                    }
                    t1.CompatItem result = s1.CompatItems.convert((e0.MediaItem) extra, bitmap);
                    ((SettableResult) payload).set(result);
                    return;
                }

                case 14: {
                    LegacyLibraryStub owner = (LegacyLibraryStub) target;
                    // If the check fails, extra.sendResult(null) is called instead of the chain below.
                    if (owner.connectedControllers.isCommandAvailable((ControllerEntry) payload, 50004)) {
                        SessionCore delegate = owner.librarySession;
                        delegate.setCurrentController((ControllerEntry) payload);
                        delegate.handler.getClass();
                        // The library result is an immediate future holding code -6. An
                        // s1.FailureLogger listener is attached on an s1.SessionExecutor built
                        // from the session.
                        PendingFuture pending = Z1.FutureUtil.immediateFuture(LibraryResultValue.ofCode(-6));
                        pending.addListener(new s1.FailureLogger(delegate, pending, (ControllerEntry) payload, 0), new s1.SessionExecutor(delegate, 0));
                        // transform maps the pending result through s1.ResultValueFunction, and
                        // SendResultTask then hands chained's outcome to the BrowserResult on the
                        // direct executor.
                        FutureBase chained = h0.Util.transform(pending, new s1.ResultValueFunction(owner, 0));
                        chained.addListener(new s1.SendResultTask(chained, (BrowserResult) extra, 1), DirectExecutor.INSTANCE);
                        return;
                    }
                    ((BrowserResult) extra).sendResult(null);
                    return;
                }

                case 15: {
                    LegacyLibraryStub owner = (LegacyLibraryStub) target;
                    // Unlike kind 14, a failed 50002 check does nothing here: no result is sent
                    // and unsubscribe is skipped.
                    if (owner.connectedControllers.isCommandAvailable((ControllerEntry) payload, 50002)) {
                        owner.librarySession.unsubscribe((ControllerEntry) payload, (String) extra);
                    }
                    return;
                }

                case 16: {
                    SessionCore delegate = (SessionCore) target;
                    String text = (String) extra;
                    delegate.getClass();
                    ControllerCallback callback = ((ControllerEntry) payload).callback;
                    callback.getClass();
                    // parentIdToControllers is updated before controllerToParentIds, and both get
                    // the same text.
                    delegate.parentIdToControllers.put(text, (ControllerEntry) payload);
                    delegate.controllerToParentIds.put(callback, text);
                    return;
                }

                case 17: {
                    SessionCore delegate = (SessionCore) target;
                    delegate.getClass();
                    ((Runnable) payload).run();
                    delegate.stub.connectedControllers.removeController((ControllerEntry) extra);
                    return;
                }

                case 18: {
                    PendingMediaButton holder = (PendingMediaButton) target;
                    SessionCore delegate = (SessionCore) holder.session;
                    // Either branch is followed by clearing holder.pending, so the holder never
                    // keeps the pending entry after this run.
                    if (delegate.isLegacyController((ControllerEntry) payload)) {
                        // Legacy controllers get the KeyEvent passed to onMediaButtonEvent with
                        // false; other controllers go through runIfAvailable below.
                        delegate.onMediaButtonEvent((KeyEvent) extra, false);
                    } else {
                        t1.RemoteUserInfo userInfo = ((ControllerEntry) payload).remoteUserInfo;
                        userInfo.getClass();
                        PlayerCommands commands = delegate.playerCommands;
                        commands.getClass();
                        // Runs command 1 through runIfAvailable with the remote user info and
                        // true; whether it executes is decided inside PlayerCommands.
                        commands.runIfAvailable(1, new PlayerCommand(commands, 1), userInfo, true);
                    }
                    holder.pending = null;
                    return;
                }

                case 19: {
                    MediaService service = (MediaService) target;
                    service.getClass();
                    PlayerRegistry manager = (PlayerRegistry) payload;
                    HashMap controllers = manager.store;
                    PlayerRequest request = (PlayerRequest) extra;
                    // A controller is created only for a request not yet in the store. A repeated
                    // request keeps the stored future, and only the callback below is reassigned.
                    if (!controllers.containsKey(request)) {
                        MediaService owningService = manager.service;
                        PlayerStateListener listener = new PlayerStateListener(owningService, request);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                        SessionToken token = request.session.token;
                        owningService.getClass();
                        token.getClass();
                        h0.Util.currentOrMainLooper();
                        // connectionHints is a new Bundle copied from the one holding the
                        // notification flag.
                        Bundle connectionHints = new Bundle(bundle);
                        Looper mainLooper = Looper.getMainLooper();
                        mainLooper.getClass();
                        s1.ControllerFuture future = new s1.ControllerFuture(mainLooper);
                        // A compat token is built only when the session token's impl reports
                        // legacy; otherwise null is passed to the controller.
                        q.CompatToken compatToken = token.impl.isLegacy() ? new q.CompatToken(new j0.ContextComponent(owningService)) : null;
                        SessionPlayer controller = new SessionPlayer(owningService, token, connectionHints, listener, mainLooper, future, compatToken);
                        // postOrRun attaches the controller to its future through the main
                        // looper's handler. The future is put into the store before the completion
                        // listener is added.
                        h0.Util.postOrRun(new Handler(mainLooper), new s1.SetControllerTask(future, controller, 0));
                        controllers.put(request, future);
                        // When the controller future completes, a DispatchTask built with the
                        // registry, future, listener, request and 11 runs on the registry's
                        // executor.
                        future.addListener(new DispatchTask(manager, future, listener, request, 11), manager.executor);
                    }
                    g5.ServiceCallback callback = new g5.ServiceCallback(service, 19);
                    // A new ServiceCallback is assigned to the request's session on every run,
                    // whether or not a controller was just created.
                    request.session.serviceCallback = callback;
                    return;
                }

                case 20: {
                    SessionCore delegate = (SessionCore) target;
                    // Nothing is forwarded while delegate.isReleased() is true.
                    if (!delegate.isReleased()) {
                        WrappedPlayer player = delegate.player;
                        ((s1.PlayerTask) payload).run(player, (OperationArgument) extra);
                    }
                    return;
                }

                case 21: {
                    Intent intent = (Intent) payload;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                    v4.IntentHandler receiver = (v4.IntentHandler) target;
                    receiver.getClass();
                    try {
                        // The finally block completes the task with null even when handle throws;
                        // that exception still leaves run() after the task is completed.
                        receiver.handle(intent);
                    } finally {
                        taskCompletionSource.setResult(null);
                    }
                    return;
                }

                case 22: {
                    w2.RequestHandler handler = (w2.RequestHandler) target;
                    w2.ValueRequest request = (w2.ValueRequest) payload;
                    Bundle extras = (Bundle) extra;
                    // These checks throw NullPointerException for a null handler, request or
                    // bundle before validate runs.
                    Intrinsics.checkNotNullParameter(handler, "this$0");
                    Intrinsics.checkNotNullParameter(request, "$request");
                    Intrinsics.checkNotNullParameter(extras, "$values");
                    try {
                        // On success answer gets the extras and no error. On a Y1.RequestException
                        // it gets no extras but the exception. Other exceptions leave run().
                        handler.validate(request, extras);
                        handler.answer(request, extras, null);
                        return;
                    } catch (Y1.RequestException e) {
                        handler.answer(request, null, e);
                        return;
                    }
                }

                case 23: {
                    w2.DetailedRequestHandler handler = (w2.DetailedRequestHandler) target;
                    w2.ValueRequest request = (w2.ValueRequest) payload;
                    Bundle extras = (Bundle) extra;
                    Intrinsics.checkNotNullParameter(handler, "this$0");
                    Intrinsics.checkNotNullParameter(request, "$request");
                    Intrinsics.checkNotNullParameter(extras, "$extras");
                    try {
                        // The Y1.ErrorException catch is checked first, so its error details are
                        // reported. Any other Y1.RequestException reports only its message.
                        handler.validate(request, extras);
                        // reply runs only after validate returns normally; a throwing validate
                        // skips it.
                        handler.reply(request, extras);
                    } catch (Y1.ErrorException e) {
                        Y1.RequestError error = e.error;
                        // String.valueOf turns error.value into text, so a value of 7 is sent as "7".
                        handler.replyError(request, error.code, error.message(), String.valueOf(error.value));
                    } catch (Y1.RequestException e) {
                        handler.replyError(request, null, e.getMessage(), null);
                    }
                    return;
                }

                case 24: {
                    ClientProxy client = (ClientProxy) target;
                    WebView webView = (WebView) payload;
                    WebResourceRequest webResourceRequest = (WebResourceRequest) extra;
                    // The request is forwarded to client.api together with the client and a new
                    // PendingReply(3); nothing is returned from this branch.
                    client.api.requestLoading(client, webView, webResourceRequest, new PendingReply(3));
                    return;
                }

                case 25: {
                    x0.TextState state = (x0.TextState) ((x0.TextField) target).controller.state;
                    String text = (String) payload;
                    x0.Item item = (x0.Item) extra;
                    // The text is stored before the entry lookup, so it changes even when no entry
                    // is registered.
                    state.text = text;
                    x0.Entry entry = item.getEntry();
                    x0.Owner owner = state.owner;
                    // The entry is registered under the item's index, and hasEntries is set, only
                    // when one exists. refresh() runs either way.
                    if (entry != null) {
                        x0.Container container = owner.container;
                        int index = item.getIndex();
                        x0.EntryRegistry registry = container.registry;
                        registry.entries.put(index, entry);
                        owner.hasEntries = true;
                    }
                    owner.refresh();
                    return;
                }

                default: {
                    x0.StreamWriter writer = (x0.StreamWriter) target;
                    byte[] bytes = (byte[]) payload;
                    writer.getClass();
                    try {
                        // Write failures do not leave run(). While the session is open, the catch
                        // only calls getClass on session.name, which throws if the name is null.
                        writer.stream.write(bytes);
                    } catch (Exception e) {
                        if (!writer.session.closed) {
                            writer.session.name.getClass();
                        }
                    }
                    return;
                }
        }
    }

    // Variant for kind 14; the string argument is not kept.
    public ActionRunnable(LegacyLibraryStub target, ControllerEntry payload, BrowserResult extra, String ignored) {
        // Sets kind to 14, so run() takes the branch that checks command 50004 and answers the
        // BrowserResult.
        this.kind = 14;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

}
