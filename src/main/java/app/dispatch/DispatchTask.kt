/*
 * Packs four untyped arguments and an integer kind into one Runnable, so many unrelated deferred
 * jobs can share a single class. run switches on kind and casts each argument to the type that
 * branch expects; a mismatched argument fails with ClassCastException only when the task runs. The
 * jobs include media-event forwarding, transport event scheduling, loader and Firebase app
 * initialization, click-based event prediction, media session controller connection and
 * subscription handling, and forwarding WebView errors to Dart. The task keeps no state of its
 * own; some branches lock on objects they are given, and any kind above 16 goes to the HTTP-error
 * branch.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger

import org.json.JSONObject

import backends.EventBackend
import channel.ResultHolder
import collect.KeyValueIndex
import collect.LayoutList
import compat.BrowserResult
import compat.BrowserResultImpl
import crashshield.CrashShield
import engine.InitCallback
import firebase.AppInstance
import firebase.AppOptions
import firebasecore.CorePlugin
import firebasecore.InitializeResponse
import firebasecore.PigeonOptions
import futures.DirectExecutor
import futures.FutureBase
import futures.ListenableResult
import futures.PendingFuture
import futures.SettableResult
import loader.AppLoader
import loader.InitResult
import loader.LoaderReadyTask
import messaging.MessageCodec
import messaging.Messenger
import messaging.ResultSink
import ml.ModelRunner
import ml.ModelTask
import persistence.EventStore
import pigeon.ApiRegistrar
import player.CommandSet
import remote.RemoteBackend
import scheduling.EventScheduler
import scheduling.ScheduledWork
import sdk.SdkContext
import sdkutil.SdkUtility
import session.BrowseParams
import session.CommandResult
import session.ConnectionResult
import session.ConnectionState
import session.ConnectionStateBinder
import session.ControllerCallback
import session.ControllerCaller
import session.ControllerEntry
import session.Conversions
import session.CustomCommand
import session.LegacyControllerCallback
import session.LegacyLibraryStub
import session.LibraryResultValue
import session.LocalControllerCaller
import session.PlayerOperation
import session.PlayerRegistry
import session.PlayerRequest
import session.PlayerSnapshot
import session.PlayerStateListener
import session.RemoteControllerCallback
import session.ResultForwarder
import session.SequenceCounter
import session.SessionCommandSet
import session.SessionCore
import session.SessionPlayer
import session.SessionStub
import session.WrappedPlayer
import shared.CompositeHandler
import suggestedevents.ClickListener
import suggestedevents.FeatureExtractor
import suggestedevents.PredictionHistory
import sync.ConditionGate
import synchronization.CriticalSectionGuard
import tasks.QueuedTask
import transport.TransportEvent
import transport.TransportTarget
import util.Diagnostics
import util.ValueConsumer
import webview.ClientApi
import webview.ClientProxy
import webview.PendingReply
import webview.ReplyAdapter

/** Runnable whose work is chosen by [kind]; the four arguments are interpreted per branch. */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Builds a kind-8 custom-command task: stub, action, controller and result fill the four slots
     * in that order, and extras is not stored.
     */
    constructor(
        stub: LegacyLibraryStub?,
        action: String?,
        controller: ControllerEntry?,
        result: BrowserResultImpl?,
        extras: Bundle?
    ) : this(stub, action, controller, result, 8)

    /**
     * Builds a kind-9 subscription task: stub, controller, result and extras fill the four slots,
     * and parentId is not stored.
     */
    constructor(
        stub: LegacyLibraryStub?,
        controller: ControllerEntry?,
        result: BrowserResultImpl?,
        parentId: String?,
        extras: Bundle?
    ) : this(stub, controller, result, extras, 9)

    /**
     * Each branch reads only first through fourth and returns nothing, so results go out through
     * callbacks, futures or reference objects that the caller supplies.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The window index is read from the dispatcher when the task runs, not when it is
                // created, so the listener sees the dispatcher's current value.
                val windowIndex = (first as SourceEventDispatcher).windowIndex
                (second as SourceEventListener).onSourceEvent(windowIndex, third as PeriodKey?, fourth as LoadEventData?)
            }
            1 -> {
                val target = second as TransportTarget
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent?
                val scheduler = first as EventScheduler
                // The logger is a static field of EventScheduler, so warnings from every scheduler
                // go to one shared logger.
                val logger: Logger = EventScheduler.logger
                // Any exception during lookup or scheduling is logged, handed to the callback and not
                // rethrown.
                try {
                    // Lookup is by the target's backend name; a null result means nothing is
                    // registered under that name.
                    val backend: EventBackend? = scheduler.backendRegistry.lookup(target.backendName)
                    // For an unregistered backend a warning is logged, the event is not scheduled,
                    // and the callback gets the exception.
                    if (backend == null) {
                        val message = "Transport backend '" + target.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is stored, and the stored copy
                        // is the decorated one, not the raw event.
                        val decorated = (backend as RemoteBackend).decorate(event)
                        val guard: CriticalSectionGuard = scheduler.guard
                        // The trailing 0 selects the ScheduledWork variant; the store runs it
                        // inside its critical section before the callback is told anything.
                        val work = ScheduledWork(scheduler, target, decorated, 0)
                        (guard as EventStore).runCriticalSection(work)
                        // A null argument tells the callback that scheduling succeeded; the
                        // failure paths pass an exception instead.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            2 -> {
                // The sink is not held directly but taken from the holder's target when the task
                // runs.
                val sink = (first as ResultHolder).target as ResultSink
                val code = second as String?
                val message = third as String?
                sink.respond(fourth, code, message)
            }
            3 -> {
                val loader = first as AppLoader
                try {
                    // This blocks the running thread until the loader's init future finishes; the
                    // result is only awaited, not used.
                    loader.initFuture.get() as InitResult?
                } catch (e: Exception) {
                    Log.e("FlutterLoader", "Flutter initialization failed.", e)
                    // A failed or interrupted wait is logged and rethrown unchecked, so the ready
                    // task below is never posted.
                    throw RuntimeException(e)
                }
                val mainLooper = Looper.getMainLooper()
                // On API 28 and above an asynchronous main-thread handler is used, so the posted
                // message is not held back by synchronization barriers.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(mainLooper)
                else Handler(mainLooper)
                val callback = fourth as InitCallback?
                val context = second as Context?
                val resultHandler = third as Handler?
                handler.post(LoaderReadyTask(loader, context, resultHandler, callback))
            }
            4 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val listener = third as ClickListener
                val pathId = fourth as String
                // The whole branch is skipped while CrashShield marks ClickListener as crashing,
                // so one failing listener type stops further predictions.
                if (!CrashShield.isObjectCrashing(ClickListener::class.java)) {
                    try {
                        try {
                            // The app name is lowercased with the default locale before it feeds
                            // both the dense and the text features.
                            val appName = SdkUtility.getAppName(SdkContext.getApplicationContext()) as String
                            val lowerAppName = appName.lowercase(Locale.getDefault())
                            val denseFeatures = FeatureExtractor.denseFeatures(lowerAppName, viewData)
                            val textFeature = FeatureExtractor.textFeature(buttonText, listener.activityName, lowerAppName)
                            // When dense features cannot be built, no prediction is made and no
                            // history entry is added.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used, because exactly one dense
                                    // row and one text row were passed in.
                                    val predictedEvent = predictions[0]
                                    PredictionHistory.addPrediction(pathId, predictedEvent)
                                    // Every prediction is recorded under the path id, but only a
                                    // label other than "other" triggers handlePrediction.
                                    if (predictedEvent != "other") {
                                        FeatureExtractor.handlePrediction(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // Ordinary exceptions are dropped by the inner catch; only other
                        // Throwables reach CrashShield, which can then mark ClickListener as
                        // crashing.
                        CrashShield.handleThrowable(e, ClickListener::class.java)
                    }
                }
            }
            5 -> {
                val options = second as PigeonOptions
                @Suppress("UNCHECKED_CAST")
                val completion = fourth as TaskCompletionSource<Any?>
                val plugin = first as CorePlugin
                val appOptions: AppOptions
                val authDomain: String?
                try {
                    val apiKey = options.apiKey
                    // checkNotEmpty throws when the value is null or empty; the outer catch turns
                    // that into a failed completion before any app is created.
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.")
                    val appId = options.appId
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.")
                    val databaseUrl = options.databaseURL
                    val messagingSenderId = options.messagingSenderId
                    val projectId = options.projectId
                    val storageBucket = options.storageBucket
                    val trackingId = options.trackingId
                    // The constructor's argument order differs from the order in which the fields
                    // are read: appId comes first, then apiKey, then databaseUrl and trackingId.
                    appOptions = AppOptions(appId, apiKey, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId)
                    try {
                        // Looper.prepare throws if the thread already has a looper, which can
                        // happen on a reused pool thread; the catch ignores that case.
                        Looper.prepare()
                    } catch (e: Exception) {
                    }
                    authDomain = options.authDomain
                } catch (e: Exception) {
                    completion.setException(e)
                    // Returning here leaves the completion failed and skips the custom auth domain
                    // registration and the initialization.
                    return
                }
                val appName = third as String?
                try {
                    if (authDomain != null) {
                        // The auth domain is stored under the app name before initialization, so
                        // code that runs while the app is set up can already read it.
                        CorePlugin.customAuthDomains.put(appName, authDomain)
                    }
                    val app = AppInstance.initialize(appOptions, plugin.applicationContext, appName)
                    val source = TaskCompletionSource<Any?>()
                    // Kind 10 of ActionRunnable runs on the plugin's shared cached pool and
                    // completes source with the response for the new app.
                    FlutterFirebasePlugin.cachedThreadPool.execute(ActionRunnable(plugin, app, source, 10))
                    // Tasks.await blocks until the pool job finishes and throws when called on the
                    // main thread, so this branch must run on a background thread; any failure
                    // fails the completion.
                    completion.setResult(Tasks.await(source.task) as InitializeResponse?)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            6 -> {
                val handler = first as CompositeHandler
                val cancelled = second as AtomicBoolean
                val value = third as CommandResult?
                val skipped = fourth as AtomicBoolean
                // The cancelled check and the delivery happen under the handler's lock, so a
                // cancellation taken under the same lock cannot slip in between them.
                synchronized(handler.lock) {
                    if (!cancelled.get()) {
                        handler.deliver(value)
                    } else {
                        // When the task was already cancelled the value is dropped, and skipped
                        // tells the caller that delivery did not happen.
                        skipped.set(true)
                    }
                }
            }
            7 -> {
                val stub = first as LegacyLibraryStub
                val controllers = stub.connectedControllers
                val controller = second as ControllerEntry?
                if (controllers.isCommandAvailable(controller, 50001)) {
                    val session = stub.librarySession
                    // The extras bundle is turned into browse parameters using the library
                    // session's context, then passed with the query string in fourth.
                    val params: BrowseParams? = Conversions.toBrowseParams(session.context, third as Bundle?)
                    session.onSearch(controller, fourth as String?, params)
                }
            }
            8 -> {
                val stub = first as LegacyLibraryStub
                // The command is always built with empty extras, so availability is checked
                // against the action string with empty extras.
                val extras = Bundle.EMPTY
                val action = second as String?
                val command = CustomCommand(action, extras)
                val controllers = stub.connectedControllers
                val controller = third as ControllerEntry?
                val available = controllers.isSessionCommandAvailable(controller, command)
                val result = fourth as BrowserResult
                if (!available) {
                    // An unavailable command is answered with an error at once, and the session is
                    // never asked.
                    result.sendError()
                } else {
                    val future: ListenableResult = stub.librarySession.onCustomCommand(controller)
                    val typedResult = result as BrowserResultImpl
                    // DirectExecutor runs the forwarder on whichever thread completes the future,
                    // and the forwarder copies the outcome into the result.
                    future.addListener(ResultForwarder(future, typedResult, 0), DirectExecutor.INSTANCE)
                }
            }
            9 -> {
                val stub = first as LegacyLibraryStub
                val controller = second as ControllerEntry
                val result = third as BrowserResult
                val extras = fourth as Bundle?
                if (!stub.connectedControllers.isCommandAvailable(controller, 50005)) {
                    // A controller without command 50005 gets a null result, and no subscription
                    // is recorded.
                    result.sendResult(null)
                } else {
                    val callback: ControllerCallback? = controller.callback
                    // A controller that reaches this point must have a callback; checkNotNull
                    // stops the task here if it does not.
                    Diagnostics.checkNotNull(callback)
                    val legacyCallback = callback as LegacyControllerCallback
                    synchronized(legacyCallback.lock) {
                        // The queued entry is added under the callback's lock because other
                        // threads read the same pending list.
                        legacyCallback.pendingTasks.add(QueuedTask(9))
                    }
                    Conversions.toBrowseParams(stub.librarySession.context, extras)
                    stub.librarySession.onSubscribe(controller)
                }
            }
            10 -> {
                val session = first as SessionCore
                // getFutureResult reads the finished future; a null or non-zero result code means
                // the subscription did not succeed.
                val result = SessionCore.getFutureResult(second as PendingFuture?) as LibraryResultValue?
                if (result == null || result.resultCode != 0) {
                    val controller = third as ControllerEntry
                    val callback: ControllerCallback = controller.callback!!
                    val subscribers: KeyValueIndex = session.parentIdToControllers
                    val parentId = fourth as String?
                    subscribers.remove(parentId, controller)
                    session.controllerToParentIds.remove(callback, parentId)
                }
            }
            11 -> {
                val future: Future<*> = second as PendingFuture
                val listener = third as PlayerStateListener
                val request = fourth as PlayerRequest?
                val registry = first as PlayerRegistry
                try {
                    // A zero timeout makes this a non-blocking read: if the player future has not
                    // finished yet it throws TimeoutException, and the request is dropped as if it
                    // had failed.
                    val player = future.get(0L, TimeUnit.MILLISECONDS) as SessionPlayer
                    val current: SessionPlayer? = registry.find(request)
                    // The listener starts active only when the registered player has a non-empty
                    // timeline and a playback state other than 1; a missing player counts as
                    // inactive.
                    listener.setActive(current != null && !current.currentTimeline().isEmpty() && current.playbackState() != 1)
                    player.addListener(listener)
                } catch (e: CancellationException) {
                    // Each failure path removes the request from the registry store, so a later
                    // lookup does not find a half-set-up player.
                    registry.store.remove(request)
                } catch (e: ExecutionException) {
                    registry.store.remove(request)
                } catch (e: InterruptedException) {
                    registry.store.remove(request)
                } catch (e: TimeoutException) {
                    registry.store.remove(request)
                }
            }
            12 -> {
                // The connect handler's result for this controller is published through the shared
                // reference.
                val connectionResult = (first as LegacyLibraryStub).connectHandler.onConnect(third as ControllerEntry?)
                @Suppress("UNCHECKED_CAST")
                (second as AtomicReference<Any?>).set(connectionResult)
                (fourth as ConditionGate).open()
            }
            13 -> {
                val controller = second as ControllerEntry
                val session = third as SessionCore
                val caller = fourth as ControllerCaller
                val stub = first as SessionStub
                val controllers = stub.connectedControllers
                // This stays false on every early return and on a RemoteException, so the finally
                // block can tell the caller that it was disconnected.
                var connected = false
                try {
                    // The controller leaves the pending set even when the session has been
                    // released and the branch returns at once.
                    stub.pendingControllers.remove(controller)
                    if (session.isReleased()) {
                        return
                    }
                    val controllerCallback = controller.callback as RemoteControllerCallback?
                    Diagnostics.checkNotNull(controllerCallback)
                    val binder: IBinder = controllerCallback!!.remote.asBinder()
                    val connectionResult: ConnectionResult = session.onConnect(controller)
                    // A repeat connection request is only logged; the controller is still added
                    // again below with the new command sets.
                    if (controllers.isConnected(controller)) {
                        Diagnostics.logWarning(
                            "MediaSessionStub",
                            "Controller " + controller + " has sent connection request multiple times"
                        )
                    }
                    // The controller is registered under its callback's binder together with the
                    // session and player commands returned by onConnect.
                    controllers.addController(binder, controller, connectionResult.sessionCommands, connectionResult.playerCommands)
                    val sequence: SequenceCounter? = controllers.sequenceFor(controller)
                    // A missing sequence counter means the registry does not know this controller,
                    // so the connection is abandoned and the finally block sends onDisconnected.
                    if (sequence == null) {
                        Diagnostics.logWarning(
                            "MediaSessionStub",
                            "Ignoring connection request from unknown controller info"
                        )
                        return
                    }
                    val player: WrappedPlayer = session.player
                    val playerSnapshot: PlayerSnapshot = stub.createPlayerSnapshot(player.currentInfo())
                    val sessionActivity: PendingIntent? = session.sessionActivity
                    // A custom layout from the connection result wins; the session default is used
                    // only when that layout is null.
                    val customLayout: LayoutList? = connectionResult.customLayout ?: session.defaultCustomLayout
                    val sessionCommands: SessionCommandSet? = connectionResult.sessionCommands
                    val playerCommands: CommandSet? = connectionResult.playerCommands
                    val availableCommands: CommandSet? = player.availableCommands()
                    val tokenExtras = session.token.impl.getExtras()
                    val sessionExtras = session.sessionExtras
                    val state = ConnectionState(
                        1004001300, 4, stub, sessionActivity, customLayout, sessionCommands, playerCommands,
                        availableCommands, tokenExtras, sessionExtras, playerSnapshot
                    )
                    // Release is checked again because building the state may take time; a session
                    // released meanwhile must not report a connection.
                    if (session.isReleased()) {
                        return
                    }
                    try {
                        // The sequence number is taken only once the state is ready, just before
                        // it is sent.
                        val sequenceNumber = sequence.nextSequenceNumber()
                        val stateBundle: Bundle
                        if (caller is LocalControllerCaller) {
                            // Controllers in the same process receive the state object through a binder.
                            stateBundle = Bundle()
                            val stateBinder = ConnectionStateBinder(state)
                            stateBundle.putBinder(ConnectionState.KEY_IN_PROCESS_BINDER, stateBinder)
                        } else {
                            // Controllers in another process get a serialized bundle shaped by
                            // their interface version.
                            stateBundle = state.toBundle(controller.interfaceVersion)
                        }
                        caller.onConnected(sequenceNumber, stateBundle)
                        // This is set only after onConnected returns; a RemoteException leaves it
                        // false, so the controller is disconnected.
                        connected = true
                    } catch (e: RemoteException) {
                    }
                    if (connected && (!session.hasNotificationController || !SessionCore.isTrustedController(controller))) {
                        session.callback!!
                    }
                } finally {
                    if (!connected) {
                        try {
                            // The disconnect is also best effort, because a remote caller that
                            // already failed may fail again.
                            caller.onDisconnected(0)
                        } catch (e: RemoteException) {
                        }
                    }
                }
            }
            14 -> {
                val action = third as ValueConsumer
                val value = fourth as PendingFuture?
                val released = (first as SessionCore).isReleased()
                val done: FutureBase = second as SettableResult
                // A released session completes the result with null without running the action, so
                // callers waiting on it are never left hanging.
                if (released) {
                    done.set(null)
                } else {
                    try {
                        action.accept(value)
                        done.set(null)
                    } catch (e: Throwable) {
                        // Any Throwable from the action, including errors, fails the result
                        // instead of escaping from run.
                        done.setException(e)
                    }
                }
            }
            15 -> {
                val session = first as SessionCore
                // After release the operation is skipped silently; nothing signals that it did not
                // run.
                if (!session.isReleased()) {
                    val player = session.player
                    val controller = third as ControllerEntry?
                    val items = fourth as List<*>?
                    (second as PlayerOperation).execute(player, controller, items)
                }
            }
            16 -> {
                val reply = PendingReply(3)
                val client = first as ClientProxy
                val api: ClientApi = client.api
                val webView = second as WebView
                val request = third as WebResourceRequest
                val error = fourth as WebResourceError
                val registrar: ApiRegistrar = api.registrar
                val codec: MessageCodec? = registrar.getCodec()
                // The message list order (client, WebView, request, error) is the order the
                // receiving side reads its arguments in.
                val messages = listOf(client, webView, request, error)
                val messenger = registrar.messenger as Messenger?
                CompositeHandler(
                    19,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", messenger,
                    codec, null
                ).send(messages, ReplyAdapter(9, reply))
            }
            else -> {
                // Every kind not matched above ends up here, so a wrong kind shows up as a
                // ClassCastException or a forwarded HTTP error rather than a no-op.
                val reply = PendingReply(3)
                val client = first as ClientProxy
                // Unlike kind 16, the client API itself sends the HTTP error, passing the client,
                // WebView, request, response and a pending reply.
                client.api.onReceivedHttpError(
                    client, second as WebView, third as WebResourceRequest,
                    fourth as WebResourceResponse, reply
                )
            }
        }
    }
}
