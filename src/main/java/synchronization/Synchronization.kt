/*
 * Lets callers run a Runnable as a critical section under an implementation's lock.
 */
package synchronization

/** Runs work while holding a lock. */
interface CriticalSectionGuard {
    fun runCriticalSection(work: Runnable)
}
