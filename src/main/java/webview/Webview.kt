/*
 * Forwards web view client events across a platform channel. Each ClientApi method packs the
 * client, the view and the request data into a list. It then sends that list on a channel named
 * after the event, through a fresh CompositeHandler built from the registrar's messenger and
 * codec. The decoded answer is stored in a PendingReply by a ReplyAdapter.
 */
package webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import pigeon.ApiRegistrar
import shared.CompositeHandler

/** The host-side WebViewClient: its events go to the Dart side through [api]. */
class ClientProxy(@JvmField val api: ClientApi)

/** Sends WebViewClient events, each on its own channel, through the [registrar]'s messenger and codec. */
class ClientApi(@JvmField val registrar: ApiRegistrar) {
    /**
     * The list order is client, view, request, response; the channel test expects exactly this
     * order.
     */
    fun onReceivedHttpError(client: ClientProxy, webView: WebView, request: WebResourceRequest, response: WebResourceResponse, reply: PendingReply) =
        send("onReceivedHttpError", listOf(client, webView, request, response), reply)

    /** Reports a request the web view is about to load. */
    fun requestLoading(client: ClientProxy, webView: WebView, request: WebResourceRequest, reply: PendingReply) =
        send("requestLoading", listOf(client, webView, request), reply)

    /**
     * A new handler is built for each call, so nothing is kept between events. The channel name is
     * the fixed prefix plus the method, for example ending in ".requestLoading".
     */
    private fun send(method: String, args: List<Any>, reply: PendingReply) = CompositeHandler(
        19, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method", registrar.messenger,
        registrar.getCodec(), null
    ).send(args, ReplyAdapter(9, reply))
}

/** Keeps the decoded [reply] to a sent event. */
class PendingReply(kind: Int) {
    /**
     * Stays null until the channel answers; a null answer also leaves it null.
     */
    @JvmField var reply: Any? = null
}

/** Kind 9: hands a channel reply to its [PendingReply]. */
class ReplyAdapter(kind: Int, @JvmField val reply: PendingReply) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        reply.reply = value
    }
}
