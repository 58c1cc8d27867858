/*
 * LoaderReadyTask posts onInitialized to a handler after finishing the loader's start.
 */
package engine

/** The caller's callback, run once the loader has started. */
interface InitCallback {
    fun onInitialized()
}
