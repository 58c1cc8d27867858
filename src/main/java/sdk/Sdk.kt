/*
 * Reading context before the host sets it throws, since it is lateinit.
 */
package sdk

import android.content.Context

/** Holds the application Context that the host sets. */
object SdkContext {
    lateinit var context: Context

    fun getApplicationContext() = context
}
