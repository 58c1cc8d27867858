/*
 * A minimal listenable future: FutureBase keeps one state slot, set once under its own monitor,
 * which wakes waiting get calls and then runs the listeners queued while pending; later listeners
 * run at once. get unwraps the state into a value, an ExecutionException or a
 * CancellationException.
 */
package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** A result that runs its listeners on their executors once it completes. */
interface ListenableResult {
    fun addListener(listener: Runnable, executor: Executor)
}

/** A future that is also a [ListenableResult]. */
interface PendingFuture : Future<Any?>, ListenableResult

/**
 * A future completed once, by [set], [setException] or [cancel]. [state] holds it: null while pending,
 * then the value, a [Failure], a D3.Cancelled once cancelled, or [NULL] for a null value.
 */
open class FutureBase : PendingFuture {

    /**
     * Volatile so isDone and isCancelled can read it without taking the lock.
     */
    @JvmField @Volatile var state: Any? = null
    /**
     * Non-null only while pending; complete nulls it so later listeners run directly.
     */
    private var listeners: MutableList<Pair<Runnable, Executor>>? = ArrayList()

    /**
     * A null value becomes NULL because null in state means still pending.
     */
    open fun set(value: Any?): Boolean = complete(value ?: NULL)

    open fun setException(throwable: Throwable): Boolean = complete(Failure(throwable))

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(D3.Cancelled())

    private fun complete(newState: Any): Boolean {
        val toRun = synchronized(this) {
            // Only the first completion wins; later calls return false and change nothing.
            if (state != null) return false
            state = newState
            (this as Object).notifyAll()
            listeners.also { listeners = null }
        }
        // Runs the queued listeners after leaving the lock, in registration order.
        toRun!!.forEach { it.second.execute(it.first) }
        return true
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) {
            // While pending the pair is queued; once complete, listeners is null and the listener
            // runs directly below.
            listeners?.let { it.add(listener to executor); return }
        }
        executor.execute(listener)
    }

    override fun isDone(): Boolean = state != null

    override fun isCancelled(): Boolean = state is D3.Cancelled

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): Any? {
        synchronized(this) { while (state == null) (this as Object).wait() }
        return result()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        val end = System.nanoTime() + unit.toNanos(timeout)
        synchronized(this) {
            while (state == null) {
                val left = end - System.nanoTime()
                // A zero or negative timeout throws TimeoutException at once unless the state is
                // already set.
                if (left <= 0) throw TimeoutException()
                TimeUnit.NANOSECONDS.timedWait(this, left)
            }
        }
        return result()
    }

    private fun result(): Any? = when (val current = state) {
        is D3.Cancelled -> throw CancellationException("Task was cancelled.")
        is Failure -> throw ExecutionException(current.cause)
        NULL -> null
        else -> state
    }

    private class Failure(val cause: Throwable)

    private companion object {
        val NULL = Any()
    }
}

/** A [FutureBase] that its owner completes. */
open class SettableResult : FutureBase()

/** Runs each task on the calling thread. */
enum class DirectExecutor : Executor {
    INSTANCE;

    /**
     * Runs inline, so listeners using it run on whichever thread completes the future.
     */
    override fun execute(command: Runnable) = command.run()
}
