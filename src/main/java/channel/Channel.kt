package channel

import messaging.ResultSink

/** Holds the [target] a channel reply goes to. */
class ResultHolder(@JvmField val target: ResultSink)
