package tasks

/** A task queued on a controller's callback, by kind. */
class QueuedTask(@JvmField val kind: Int)
