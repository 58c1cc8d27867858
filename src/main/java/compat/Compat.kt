/*
 * Records a browser request's outcome in flags: both sends set sent, only sendError sets failed,
 * and only sendResult keeps a value.
 */
package compat

/** A browser request's result: keeps what was sent. */
open class BrowserResult {
    @JvmField var sent = false
    @JvmField var failed = false
    @JvmField var value: Any? = null

    fun sendResult(result: Any?) {
        sent = true
        value = result
    }

    fun sendError() {
        sent = true
        failed = true
    }
}

class BrowserResultImpl : BrowserResult()
