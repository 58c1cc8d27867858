/*
 * Builds model inputs for a clicked view and records what is done with predictions. denseFeatures
 * and textFeature turn a view's JSON and texts into features. handlePrediction appends each
 * outcome to a process-wide list, while PredictionHistory keeps only the latest event for each
 * view path.
 */
package suggestedevents

import org.json.JSONObject

/** Watches clicks in the activity named [activityName]. */
class ClickListener(val activityName: String)

/** Turns a clicked view into model features and handles predicted events. */
object FeatureExtractor {
    /** The handled events: name, button text, dense features. */
    @JvmField val handled = ArrayList<Triple<String, String, FloatArray>>()

    /** [is a button, app name length] for a view's JSON; null when it has no class name. */
    fun denseFeatures(appName: String, viewData: JSONObject): FloatArray? {
        // optString gives an empty string for a missing key, and ifEmpty then returns null from
        // the whole function, so both a missing and an empty classname yield null.
        val cls = viewData.optString("classname").ifEmpty { return null }
        // Example: classname "android.widget.Button" with app name "Demo" gives [1, 4].
        return floatArrayOf(if (cls.endsWith("Button")) 1f else 0f, appName.length.toFloat())
    }

    /**
     * Example: activity "Main", app "Demo" and button text "OK" give "main | demo, ok".
     */
    fun textFeature(buttonText: String, activityName: String, appName: String) =
        "$activityName | $appName, $buttonText".lowercase()

    fun handlePrediction(event: String, buttonText: String, features: FloatArray) {
        handled.add(Triple(event, buttonText, features))
    }
}

/** The last predicted event per view path. */
object PredictionHistory {
    @JvmField val predictions = HashMap<String, String>()

    fun addPrediction(pathId: String, event: String) {
        // A second prediction for the same path replaces the first one.
        predictions[pathId] = event
    }
}
