/*
 * Keeps one app per name in a process-wide map; getInstance reads it back, and a null name is a
 * valid key.
 */
package firebase

import android.content.Context

/**
 * Plain option values that CorePlugin copies into PigeonOptions.
 */
class AppOptions(
    val appId: String?, val apiKey: String?, val databaseUrl: String?, val trackingId: String?,
    val messagingSenderId: String?, val storageBucket: String?, val projectId: String?
)

/** An app kept under its [name], built with its [options]. */
class AppInstance private constructor(@JvmField val name: String?, @JvmField val options: AppOptions, private val context: Context) {
    /** Checks the app is still the one kept under its name. */
    fun checkNotDeleted() = check(apps[name] === this) { "App $name was deleted" }

    /** Data collection default: the manifest's, else on. */
    fun isDataCollectionDefaultEnabled() = context.applicationInfo.metaData?.getBoolean("firebase_data_collection_default_enabled", true) != false

    companion object {
        private val apps = HashMap<String?, AppInstance>()

        /**
         * Stores the new app before returning it, replacing any app under that name; the replaced
         * one then fails checkNotDeleted.
         */
        @JvmStatic
        fun initialize(options: AppOptions, context: Context, name: String?) = AppInstance(name, options, context).also { apps[name] = it }

        @JvmStatic
        fun getInstance(name: String?) = apps[name]
    }
}
