/*
 * Models a media library session: SessionCore holds the player, the app callback and two indexes
 * linking parent ids and controllers, and forwards connect, search, custom-command and subscribe
 * requests to the callback. ConnectedControllers records which controllers are connected, the
 * commands each was granted and a per-controller sequence counter. ConnectionState packs what a
 * controller receives on connect into a Bundle. getFutureResult turns a finished future into a
 * value or null, which ResultForwarder and PlayerRegistry use to read results without throwing.
 */
package session

import android.app.PendingIntent
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.KeyEvent
import collect.KeyValueIndex
import collect.LayoutList
import compat.BrowserResultImpl
import futures.ListenableResult
import futures.PendingFuture
import player.CommandSet
import tasks.QueuedTask
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** A library session: its player, subscriptions and connected controllers; [callback] answers requests. */
class SessionCore(@JvmField val context: Context?, @JvmField val player: WrappedPlayer, @JvmField val token: s1.SessionToken) {

    /** The app's answers to the session's requests. */
    interface Callback {
        fun onConnect(controller: ControllerEntry?): ConnectionResult
        fun onSearch(controller: ControllerEntry?, query: String?, params: BrowseParams?)
        fun onCustomCommand(controller: ControllerEntry?): PendingFuture
        fun onSubscribe(controller: ControllerEntry?)
    }

    /**
     * Null until the app assigns it; every request method below dereferences it with !!, so
     * calling one before that throws NullPointerException.
     */
    @JvmField var callback: Callback? = null
    @JvmField var released = false
    /**
     * Parent id to the controllers subscribed to it.
     */
    @JvmField val parentIdToControllers = KeyValueIndex()
    @JvmField val controllerToParentIds = KeyValueIndex()
    @JvmField var sessionActivity: PendingIntent? = null
    @JvmField var defaultCustomLayout: LayoutList? = null
    @JvmField var sessionExtras = Bundle()
    @JvmField var hasNotificationController = false
    @JvmField val stub = SessionStub()
    @JvmField val playerCommands = s1.PlayerCommands(this)
    /**
     * Bound to the main looper, so SessionExecutor runs session work on the main thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var serviceCallback: g5.ServiceCallback? = null
    @JvmField var currentController: ControllerEntry? = null
    /**
     * Every media button event is appended here; onMediaButtonEvent returns add's result, which is
     * always true for an ArrayList.
     */
    @JvmField val mediaButtonEvents = ArrayList<KeyEvent>()

    fun isReleased() = released

    /**
     * Each request method passes straight to callback with no other work.
     */
    fun onConnect(controller: ControllerEntry?) = callback!!.onConnect(controller)

    fun onSearch(controller: ControllerEntry?, query: String?, params: BrowseParams?) = callback!!.onSearch(controller, query, params)

    fun onCustomCommand(controller: ControllerEntry?) = callback!!.onCustomCommand(controller)

    fun onSubscribe(controller: ControllerEntry?) = callback!!.onSubscribe(controller)

    /** Unsubscribes the controller from the parent. */
    fun unsubscribe(controller: ControllerEntry, parentId: String?) {
        // The reverse index is keyed by the controller's callback, not the entry, so both maps
        // must be filled with these same keys for removal to match; an absent pair only returns
        // false, and a key whose last value goes is dropped.
        parentIdToControllers.remove(parentId, controller)
        controllerToParentIds.remove(controller.callback, parentId)
    }

    /** Records the controller whose request is being handled. */
    fun setCurrentController(controller: ControllerEntry?) {
        currentController = controller
    }

    /** Handles a media button event. */
    fun onMediaButtonEvent(event: KeyEvent, doubleTap: Boolean): Boolean = mediaButtonEvents.add(event)

    /** Whether the controller is a legacy one, whose media buttons reach the session as key events. */
    fun isLegacyController(controller: ControllerEntry): Boolean = controller.callback is LegacyControllerCallback

    companion object {
        /** The done future's value, or null when it failed or was cancelled. */
        @JvmStatic
        fun getFutureResult(future: Future<*>?): Any? = try {
            // getDone throws for a null, unfinished, failed or cancelled future; each case is
            // caught below, logged as a warning and turned into null, the same as a future
            // completed with null.
            Z1.FutureUtil.getDone(future)
        } catch (e: Exception) {
            Log.w("MediaSessionImpl", "Library operation failed", e)
            null
        }

        /**
         * True only when the controller's uid equals this process's uid; null user info gives
         * false.
         */
        @JvmStatic
        fun isTrustedController(controller: ControllerEntry) = controller.remoteUserInfo?.uid == Process.myUid()
    }
}

/** The session's side of the controllers' binder: who is connected and who is waiting. */
class SessionStub {
    @JvmField val connectedControllers = ConnectedControllers()
    @JvmField val pendingControllers = HashSet<ControllerEntry>()

    /**
     * Copies info into a new Bundle, so later puts into the caller's bundle do not reach the
     * snapshot.
     */
    fun createPlayerSnapshot(info: Bundle) = PlayerSnapshot(Bundle(info))
}

/** The legacy browser service's stub over a library session. */
class LegacyLibraryStub(@JvmField val librarySession: SessionCore, @JvmField val connectHandler: SessionCore) {
    @JvmField val connectedControllers = ConnectedControllers()
}

/** The connected controllers with the commands each was allowed. */
class ConnectedControllers {
    /**
     * sessionCommands is replaced on each add; the sequence counter is kept across re-adds.
     */
    private class Record(val sessionCommands: SessionCommandSet, val sequence: SequenceCounter)

    private val records = HashMap<ControllerEntry?, Record>()

    /** Registers an accepted controller; a rejected one (no session commands) is not registered. */
    fun addController(binder: IBinder, controller: ControllerEntry, sessionCommands: SessionCommandSet?, playerCommands: CommandSet?) {
        /**
         * An earlier record for the same controller also stays untouched in that case.
         */
        if (sessionCommands == null) return
        /**
         * Reusing the old counter keeps sequence numbers rising across re-adds: after 0, 1, 2 a
         * re-added controller continues at 3.
         */
        records[controller] = Record(sessionCommands, records[controller]?.sequence ?: SequenceCounter())
    }

    fun isConnected(controller: ControllerEntry?) = records.containsKey(controller)

    fun sequenceFor(controller: ControllerEntry?) = records[controller]?.sequence

    /**
     * Both command checks give false for an unknown controller, since the null chain ends in null,
     * which is not equal to true.
     */
    fun isCommandAvailable(controller: ControllerEntry?, code: Int) = records[controller]?.sessionCommands?.codes?.contains(code) == true

    fun isSessionCommandAvailable(controller: ControllerEntry?, command: CustomCommand) =
        records[controller]?.sessionCommands?.actions?.contains(command.action) == true

    /**
     * Removing forgets the counter too, so a later add starts again at 0.
     */
    fun removeController(controller: ControllerEntry?) {
        records.remove(controller)
    }
}

class SequenceCounter {
    private var next = 0

    @Synchronized
    fun nextSequenceNumber() = next++
}

/** A controller as the session knows it: its user info, its interface version and its callback. */
class ControllerEntry(@JvmField val remoteUserInfo: t1.RemoteUserInfo?, @JvmField val interfaceVersion: Int, @JvmField val callback: ControllerCallback?)

/**
 * Marker type: the concrete class decides legacy handling, as isLegacyController checks.
 */
interface ControllerCallback

/** The callback of a legacy controller: tasks wait in [pendingTasks] under [lock]. */
class LegacyControllerCallback : ControllerCallback {
    @JvmField val lock = Any()
    @JvmField val pendingTasks = ArrayList<QueuedTask>()
}

class RemoteControllerCallback(@JvmField val remote: IInterface) : ControllerCallback

/** The controller's end of the connection. */
interface ControllerCaller {
    fun onConnected(sequenceNumber: Int, state: Bundle)
    fun onDisconnected(sequenceNumber: Int)
}

/** A controller in this process. */
interface LocalControllerCaller : ControllerCaller

class ConnectionResult(
    @JvmField val sessionCommands: SessionCommandSet?,
    @JvmField val playerCommands: CommandSet?,
    @JvmField val customLayout: LayoutList?
)

/** What a controller learns of the session when it connects. */
class ConnectionState(
    @JvmField val libraryVersion: Int, @JvmField val sessionInterfaceVersion: Int, @JvmField val stub: SessionStub,
    @JvmField val sessionActivity: PendingIntent?, @JvmField val customLayout: LayoutList?,
    @JvmField val sessionCommands: SessionCommandSet?, @JvmField val playerCommands: CommandSet?,
    @JvmField val availableCommands: CommandSet?, @JvmField val tokenExtras: Bundle?,
    @JvmField val sessionExtras: Bundle?, @JvmField val playerSnapshot: PlayerSnapshot
) {
    /**
     * The bundle carries the three versions, the session activity, both extras bundles and the
     * player snapshot's info, under fixed keys a reader must match.
     */
    fun toBundle(controllerInterfaceVersion: Int) = Bundle().apply {
        putInt("libraryVersion", libraryVersion)
        putInt("sessionInterfaceVersion", sessionInterfaceVersion)
        // The controller's own version is supplied by the caller, not stored in the state.
        putInt("controllerInterfaceVersion", controllerInterfaceVersion)
        putParcelable("sessionActivity", sessionActivity)
        putBundle("tokenExtras", tokenExtras)
        putBundle("sessionExtras", sessionExtras)
        putBundle("playerInfo", playerSnapshot.info)
    }

    companion object {
        const val KEY_IN_PROCESS_BINDER = "inProcessBinder"
    }
}

/** Carries a [ConnectionState] to a controller in this process. */
class ConnectionStateBinder(@JvmField val state: ConnectionState) : Binder()

class PlayerSnapshot(@JvmField val info: Bundle)

/** The session's player: its current info, its available commands and whether it plays. */
class WrappedPlayer(private val info: Bundle, private val commands: CommandSet?) {
    @JvmField var playWhenReady = false

    /**
     * Returns the bundle given at construction, not a copy, so createPlayerSnapshot's copy is what
     * separates snapshots from it.
     */
    fun currentInfo() = info

    /**
     * May be null, which PlayerCommands treats as no commands available.
     */
    fun availableCommands() = commands
}

/**
 * codes gate isCommandAvailable, and actions gate isSessionCommandAvailable by a custom command's
 * action string.
 */
class SessionCommandSet(@JvmField val codes: Set<Int>, @JvmField val actions: Set<String?>)

class CustomCommand(@JvmField val action: String?, @JvmField val extras: Bundle)

class BrowseParams(@JvmField val extras: Bundle)

/**
 * toBrowseParams copies the extras before setting the class loader, leaving the caller's bundle
 * unchanged; a null context leaves the loader null.
 */
object Conversions {
    /** The browse parameters in the extras, read with the context's class loader; null without extras. */
    @JvmStatic
    fun toBrowseParams(context: Context?, extras: Bundle?) =
        extras?.let { BrowseParams(Bundle(it).apply { classLoader = context?.classLoader }) }
}

/**
 * resultCode 0 counts as success to ResultValueFunction and ResultForwarder; ofCode builds one
 * with no value.
 */
class LibraryResultValue(@JvmField val resultCode: Int, @JvmField val value: Any?) {
    companion object {
        /** A result that carries only the error code. */
        @JvmStatic
        fun ofCode(code: Int) = LibraryResultValue(code, null)
    }
}

class CommandResult(@JvmField val resultCode: Int, @JvmField val extras: Bundle?)

/** Kind 0: sends a custom command's result to the browser result, or an error when it did not succeed. */
class ResultForwarder(@JvmField val future: ListenableResult, @JvmField val result: BrowserResultImpl, kind: Int) : Runnable {
    override fun run() {
        // A failed, cancelled or null-valued future gives null here, which sends an error, as does
        // any non-zero code.
        val value = SessionCore.getFutureResult(future as Future<*>) as CommandResult?
        if (value != null && value.resultCode == 0) result.sendResult(value.extras) else result.sendError()
    }
}

/** The notification's controller futures, one per session request, kept in [store]. */
class PlayerRegistry(@JvmField val service: s1.MediaService, @JvmField val executor: Executor) {
    /**
     * Keyed by request; an absent or unfinished future makes find return null without blocking.
     */
    @JvmField val store = HashMap<PlayerRequest?, PendingFuture>()

    /** The connected player for the request, or null while it has none. */
    fun find(request: PlayerRequest?): SessionPlayer? = store[request]?.takeIf { it.isDone }?.let { SessionCore.getFutureResult(it) as SessionPlayer? }
}

/**
 * Compared by identity as a map key, since it defines no equals.
 */
class PlayerRequest(@JvmField val session: SessionCore)

/** Follows a player for the notification while [active]. */
class PlayerStateListener(@JvmField val service: s1.MediaService, @JvmField val request: PlayerRequest) {
    @JvmField var active = false

    fun setActive(active: Boolean) {
        this.active = active
    }
}

/** A controller's view of a session's player. */
class SessionPlayer(
    context: Context, token: s1.SessionToken, connectionHints: Bundle, listener: PlayerStateListener,
    looper: Looper, future: s1.ControllerFuture, compatToken: q.CompatToken?
) {
    @JvmField var timeline: List<*> = emptyList<Any>()
    @JvmField var state = 1
    /**
     * Listeners are appended without a duplicate check, so adding one twice keeps both.
     */
    @JvmField val listeners = ArrayList<PlayerStateListener>()

    fun currentTimeline() = timeline

    fun playbackState() = state

    fun addListener(listener: PlayerStateListener) {
        listeners.add(listener)
    }
}

/** An operation on the session's player, on behalf of a controller. */
interface PlayerOperation {
    fun execute(player: WrappedPlayer, controller: ControllerEntry?, items: List<*>?)
}
