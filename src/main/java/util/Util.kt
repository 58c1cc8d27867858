/*
 * Static helpers for Java callers: a null check that throws NullPointerException, and warning logs
 * through android.util.Log.
 */
package util

import android.util.Log

object Diagnostics {
    @JvmStatic
    fun checkNotNull(value: Any?): Any = value ?: throw NullPointerException()

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }
}

/** Takes a value. */
interface ValueConsumer {
    fun accept(value: Any?)
}
