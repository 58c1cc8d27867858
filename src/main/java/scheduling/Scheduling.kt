/*
 * Stores events for scheduling: ScheduledWork, run inside the scheduler's guard, appends the event
 * to its target's list in EventStore, creating the list on first use.
 */
package scheduling

import backends.EventBackend
import java.util.logging.Logger
import persistence.EventStore
import synchronization.CriticalSectionGuard
import transport.TransportEvent
import transport.TransportTarget

/** Hands events to their target's backend; stores them through [guard]. */
class EventScheduler(val backendRegistry: BackendRegistry, val guard: CriticalSectionGuard) {
    /** The registered backends by name, filled by the caller. */
    class BackendRegistry(private val backends: Map<String, EventBackend>) {
        /**
         * Returns null for an unregistered name.
         */
        fun lookup(name: String) = backends[name]
    }

    companion object {
        val logger: Logger = Logger.getLogger("EventScheduler")
    }
}

/** Work run in the guard's critical section; kind 0 stores the event for the target. */
class ScheduledWork(
    private val scheduler: EventScheduler,
    private val target: TransportTarget,
    private val event: TransportEvent,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Casts the guard to EventStore, so any other guard type fails here.
        if (kind == 0) (scheduler.guard as EventStore).events.getOrPut(target) { ArrayList() }.add(event)
    }
}
