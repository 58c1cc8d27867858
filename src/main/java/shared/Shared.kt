/*
 * Holds a command result that deliver overwrites, next to a lock object for callers. It also sends
 * a message over one named channel, encoding it on the way out and decoding the answer before
 * passing it on.
 */
package shared

import messaging.MessageCodec
import messaging.Messenger
import session.CommandResult

/** Kind 19: a channel named [name] on [messenger]. Also takes a command [result] under [lock]. */
class CompositeHandler(
    kind: Int, private val name: String?, private val messenger: Messenger?,
    private val codec: MessageCodec?, extra: Any?
) {
    @JvmField val lock = Any()
    @JvmField var result: CommandResult? = null

    /**
     * A later call replaces the earlier result; passing null sets it back to null.
     */
    fun deliver(result: CommandResult?) {
        this.result = result
    }

    /** Sends the encoded [message]; the decoded answer goes to [reply]. */
    fun send(message: Any?, reply: (Any?) -> Unit) =
        messenger!!.send(name!!, codec!!.encode(message)) { reply(codec.decode(it)) }
}
