/*
 * Reads the app label through the package manager as a plain string.
 */
package sdkutil

import android.content.Context

object SdkUtility {
    /** The application's label. */
    fun getAppName(context: Context) = context.applicationInfo.loadLabel(context.packageManager).toString()
}
