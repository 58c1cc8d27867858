/*
 * Channel messaging contracts: a codec turns values into ByteBuffers and back, the messenger sends
 * them with a reply callback, and a result sink takes a value or an error.
 */
package messaging

import java.nio.ByteBuffer

/** Turns channel messages into bytes and back. */
interface MessageCodec {
    fun encode(value: Any?): ByteBuffer?
    fun decode(data: ByteBuffer?): Any?
}

/** The host's side of the channels: sends [message] on [channel]; [reply] gets the answer. */
fun interface Messenger {
    fun send(channel: String, message: ByteBuffer?, reply: (ByteBuffer?) -> Unit)
}

/** Takes a channel call's answer: a value, or an error code and message. */
interface ResultSink {
    fun respond(value: Any?, code: String?, message: String?)
}
