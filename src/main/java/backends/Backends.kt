package backends

/** A backend that events can be sent through. */
interface EventBackend
