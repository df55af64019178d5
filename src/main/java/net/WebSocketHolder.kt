package net

import okhttp3.WebSocket

class WebSocketHolder(private val webSocket: WebSocket) {
    fun send(obj: Any?) {
        // toString() is applied to anything, so null sends the text "null".
        webSocket.send(obj.toString())
    }

    /**
     * Returns false if a close has already started. While the session is still logged in, onClosed
     * reconnects.
     */
    fun disconnect(): Boolean {
        return webSocket.close(1000, "normal")
    }
}
