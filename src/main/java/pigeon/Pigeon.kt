/*
 * Immutable pair; the codec is exposed only through getCodec, the messenger as a field.
 */
package pigeon

import messaging.MessageCodec
import messaging.Messenger

/** Where generated APIs find the [messenger] and the codec for their channels. */
class ApiRegistrar(@JvmField val messenger: Messenger?, private val codec: MessageCodec?) {
    fun getCodec() = codec
}
