/*
 * LoaderReadyTask completes the loader's start: it stores the context, takes the init future's
 * result into initResult, then posts the caller's callback to the given handler.
 */
package loader

import android.content.Context
import android.os.Handler
import engine.InitCallback
import java.util.concurrent.Future

/** The outcome of the loader's background initialization. */
class InitResult

/** Loads the app's engine; its start finishes on the main thread once [initFuture] is done. */
class AppLoader(@JvmField val initFuture: Future<InitResult>) {
    @JvmField var context: Context? = null
    @JvmField var initResult: InitResult? = null

    fun finishStart(context: Context?) {
        this.context = context
        // get blocks the calling thread until initialization finishes and throws
        // ExecutionException if it failed.
        initResult = initFuture.get()
    }
}

/** Posted to the main looper: finishes the loader's start, then runs the callback on [handler]. */
class LoaderReadyTask(
    private val loader: AppLoader,
    private val context: Context?,
    private val handler: Handler?,
    private val callback: InitCallback?
) : Runnable {
    override fun run() {
        loader.finishStart(context)
        handler!!.post { callback!!.onInitialized() }
    }
}
