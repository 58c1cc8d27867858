package transport

/** Where an event goes: the name of the backend that sends it. */
class TransportTarget(val backendName: String)

/** An event to send, with the metadata backends add. */
data class TransportEvent(val payload: String, val metadata: Map<String, String>)
