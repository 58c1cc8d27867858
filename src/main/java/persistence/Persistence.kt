/*
 * Stores events in lists per target; runCriticalSection runs work under this object's monitor, so
 * ScheduledWork can add events while holding it.
 */
package persistence

import synchronization.CriticalSectionGuard
import transport.TransportEvent
import transport.TransportTarget

/** Keeps the stored events per target; work on them runs under its lock. */
class EventStore : CriticalSectionGuard {
    @JvmField val events = HashMap<TransportTarget, MutableList<TransportEvent>>()

    override fun runCriticalSection(work: Runnable) = synchronized(this) { work.run() }
}
