/*
 * Converts AppOptions field by field into PigeonOptions and keeps a process-wide map of custom
 * auth domains keyed by app name.
 */
package firebasecore

import android.content.Context
import firebase.AppOptions

class CorePlugin(val applicationContext: Context) {
    companion object {
        /** Custom auth domains by app name. */
        @JvmField
        val customAuthDomains = HashMap<String?, String>()

        /**
         * authDomain is always passed as null, since AppOptions has no such field.
         */
        @JvmStatic
        fun toPigeonOptions(o: AppOptions) = PigeonOptions(o.appId, o.apiKey, o.databaseUrl, o.trackingId, o.messagingSenderId, o.storageBucket, o.projectId, null)
    }
}

class PigeonOptions(
    val appId: String?, val apiKey: String?, val databaseURL: String?, val trackingId: String?,
    val messagingSenderId: String?, val storageBucket: String?, val projectId: String?, val authDomain: String?
)

/** An app's name, options, data collection flag and plugin constants. */
class InitializeResponse {
    /**
     * All four fields start null and are filled in by the caller.
     */
    @JvmField var name: String? = null
    @JvmField var options: PigeonOptions? = null
    @JvmField var dataCollectionEnabled: Boolean? = null
    @JvmField var pluginConstants: Map<*, *>? = null
}
