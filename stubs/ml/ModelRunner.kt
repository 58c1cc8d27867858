// Stand-in for the on-device ML model: a plain keyword rule over the features it is given.
package ml

object ModelRunner {
    private val events = mapOf("buy" to "purchase", "cart" to "add_to_cart")

    /** One event name per input: "other" unless the view is a button whose text names an event. */
    fun predict(task: ModelTask, dense: Array<FloatArray>, texts: Array<String>) = Array(texts.size) { i ->
        events.entries.firstOrNull { dense[i][0] == 1f && it.key in texts[i] }?.value ?: "other"
    }
}
