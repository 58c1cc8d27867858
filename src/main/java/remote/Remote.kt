/*
 * decorate returns a copy whose metadata adds the backend's entries; on equal keys the backend's
 * value wins.
 */
package remote

import backends.EventBackend
import transport.TransportEvent

/** A backend that sends events to a remote endpoint, tagged with its [metadata]. */
class RemoteBackend(private val metadata: Map<String, String>) : EventBackend {
    fun decorate(event: TransportEvent?) = event!!.copy(metadata = event.metadata + metadata)
}
