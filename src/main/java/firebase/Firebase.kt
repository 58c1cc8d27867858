package firebase

import android.content.Context

class AppOptions(
    val appId: String?, val apiKey: String?, val databaseUrl: String?, val trackingId: String?,
    val messagingSenderId: String?, val storageBucket: String?, val projectId: String?
)

/** An app kept under its name [b], built with [c]. */
class AppInstance private constructor(@JvmField val b: String?, @JvmField val c: AppOptions, private val context: Context) {
    /** Checks the app is still the one kept under its name. */
    fun a() = check(apps[b] === this) { "App $b was deleted" }

    /** Data collection default: the manifest's, else on. */
    fun k() = context.applicationInfo.metaData?.getBoolean("firebase_data_collection_default_enabled", true) != false

    companion object {
        private val apps = HashMap<String?, AppInstance>()

        @JvmStatic
        fun initialize(options: AppOptions, context: Context, name: String?) = AppInstance(name, options, context).also { apps[name] = it }

        @JvmStatic
        fun f(name: String?) = apps[name]
    }
}
