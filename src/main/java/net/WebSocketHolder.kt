package net

import okhttp3.WebSocket

class WebSocketHolder(private val webSocket: WebSocket) {
    fun send(obj: Any?) {
        // toString() is applied to anything, so null sends the text "null".
        webSocket.send(obj.toString())
    }

    /**
     * Set by disconnect, so the socket's onClosed neither reconnects nor reports the login.
     */
    @Volatile
    var disconnected = false
        private set

    /**
     * Returns false if a close has already started. The socket stays closed, even while the
     * session is still logged in.
     */
    fun disconnect(): Boolean {
        disconnected = true
        return webSocket.close(1000, "normal")
    }
}
