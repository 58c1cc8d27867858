/*
 * Keeps the last throwable per object in a concurrent map; entries are only added or replaced,
 * never removed.
 */
package crashshield

import java.util.concurrent.ConcurrentHashMap

/** Flags objects (classes) that crashed, so their work is skipped from then on. */
object CrashShield {
    private val crashes = ConcurrentHashMap<Any, Throwable>()

    fun isObjectCrashing(o: Any) = crashes.containsKey(o)

    @JvmStatic fun handleThrowable(e: Throwable, o: Any) {
        crashes[o] = e
    }
}
