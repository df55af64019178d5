/*
 * Sends form or multipart POST requests, opens websockets that reopen themselves, and streams
 * downloads, all through one shared OkHttpClient. A reply body is parsed by parseResponse into its
 * data and an ApiStatus for the caller's callback. The Api object only forwards to request. A 401
 * clears UserSession.loggedIn, which makes webSocket call onUnauthorized instead of reconnecting.
 * Callbacks run on OkHttp's threads, not the main thread.
 */
package net

import android.os.Build
import config.AppEnv
import config.UserSession
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.headersContentLength
import org.json.JSONException
import org.json.JSONObject
import ship.speak.utils.debugLog
import ship.speak.utils.getCurrentVersionName
import ship.speak.utils.getMimeType
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * data is the reply's "data" value, such as a JSONObject or JSONArray, or null; locally caused
 * failures report code -1.
 */
typealias RequestCallback = (data: Any?, status: ApiStatus) -> Unit

/**
 * One client for every call, so the connection pool and dispatcher are reused.
 */
private val client: OkHttpClient = buildClient()

/**
 * ConnectionPool keeps up to 16 idle connections for 5 minutes; the 10-second ping interval
 * applies to websockets.
 */
private fun buildClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    return builder
        .connectTimeout(300, TimeUnit.SECONDS)
        .readTimeout(300, TimeUnit.SECONDS)
        .writeTimeout(300, TimeUnit.SECONDS)
        .pingInterval(10, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(16, 5, TimeUnit.MINUTES))
        .callTimeout(300, TimeUnit.SECONDS)
        .build()
}

fun request(
    path: String, vararg params: Pair<String, String>, files: Map<String, File>? = null,
    onProgress: ((progress: Int) -> Unit)? = null,
    callback: RequestCallback
) {
    var body: RequestBody
    // A non-null files map, even an empty one, selects multipart: each file becomes a part under
    // its map key, with the file's name and getMimeType as its media type.
    if (files != null) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (arg in params)
            builder.addFormDataPart(arg.first, arg.second)
        for (filePair in files)
            builder.addFormDataPart(filePair.key, filePair.value.name, filePair.value.asRequestBody(
                filePair.value.getMimeType().toMediaType()
            ))
        body = builder.build()
        // Both branches wrap the finished body in the same way when onProgress is given.
        if (onProgress != null)
            body = ProgressRequestBody(body, onProgress)
    } else {
        val form = FormBody.Builder()
        for (arg in params)
            form.add(arg.first, arg.second)
        body = form.build()
        if (onProgress != null)
            body = ProgressRequestBody(body, onProgress)
    }
    // The prefix ends in "/", so the path "user/login" gives the prefix followed by "user/login".
    val prefix = if (AppEnv.isDebug) HTTPS_URL_DEBUG else HTTPS_URL_RELEASE
    // The token is sent as-is, with no scheme added; Device packs the build fields into one
    // comma-separated string.
    val request = Request.Builder()
        .url(prefix + path).post(body)
        .header("Authorization", UserSession.token)
        .header("Platform", "android")
        .header("Version", getCurrentVersionName())
        .header(
            "Device",
            "Manufacturer:${Build.MANUFACTURER}" +
                ",Brand:${Build.BRAND}" +
                ",Device:${Build.DEVICE}" +
                ",Hardware:${Build.HARDWARE}" +
                ",Model:${Build.MODEL}" +
                ",Android:${Build.VERSION.RELEASE}" +
                ",SDK:${Build.VERSION.SDK_INT}"
        )
        .header("Connection", "keep-alive")
        .build()
    client.newCall(request).enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // 100 is reported before parsing, so progress completes even when the body turns out
            // to be bad.
            onProgress?.invoke(100)
            // The body is still parsed and passed on after a 401, so the callback gets the
            // server's code.
            if (response.code == 401)
                UserSession.loggedIn = false
            // A missing body becomes fallback JSON with code -1, so the callback is still reached.
            val respBody = response.body?.string() ?: "{\"code\":-1,\"message\":\"请求异常\"}"
            try {
                // Bad JSON or a missing code or message throws JSONException, which is sent to
                // onFailure, so onProgress gets 100 a second time on that path.
                parseResponse(respBody, callback)
            } catch (e: JSONException) {
                onFailure(call, IOException(e.message))
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            debugLog(e)
            onProgress?.invoke(100)
            callback(null, ApiStatus(-1, e.message ?: "Unknown."))
        }
    })
}

/**
 * The API files call request through this object, with params as pairs or as one array.
 */
object Api {
    fun request(
        path: String, vararg params: Pair<String, String>, files: Map<String, File>? = null,
        onProgress: ((progress: Int) -> Unit)? = null, onResponse: RequestCallback
    ) = net.request(path, *params, files = files, onProgress = onProgress, callback = onResponse)

    /**
     * The vararg and Array overloads compile to the same JVM signature, so one needs its own JVM
     * name.
     */
    @JvmName("requestArray")
    fun request(
        path: String, params: Array<Pair<String, String>>, files: Map<String, File>? = null,
        onProgress: ((progress: Int) -> Unit)? = null, onResponse: RequestCallback
    ) = net.request(path, *params, files = files, onProgress = onProgress, callback = onResponse)
}

private fun parseResponse(
    response: String,
    callback: RequestCallback
) {
    // getInt and getString throw when code or message is missing; an explicit "data": null arrives
    // as JSONObject.NULL, not Kotlin null.
    val obj = JSONObject(response)
    val status = ApiStatus(obj.getInt("code"), obj.getString("message"))
    val data = if (obj.has("data")) obj.get("data") else null
    callback(data, status)
}

fun webSocket(
    path: String, vararg params: Pair<String, String>,
    onConnected: (holder: WebSocketHolder) -> Unit,
    onRecv: RequestCallback,
    onUnauthorized: () -> Unit
) {
    val prefix = if (AppEnv.isDebug) WEBSOCKET_URL_DEBUG else WEBSOCKET_URL_RELEASE
    // Values are joined without URL-encoding: ("room","5") and ("k","v") give "?room=5&k=v", and
    // no params give no "?".
    val query = params.map { "${it.first}=${it.second}" }.joinToString("&")
    val request = Request.Builder().url(
        "$prefix$path${if (query.isNotBlank()) "?$query" else ""}"
    )
        .header("Authorization", UserSession.token)
        .header("Platform", "android")
        .header("Version", getCurrentVersionName())
        .header("Connection", "keep-alive")
        .build()
    // Each reconnect calls webSocket again with the same arguments, so every new connection
    // creates a new holder and passes it to onConnected.
    client.newWebSocket(request, object : WebSocketListener() {
        // The holder handed to onConnected; once it disconnects, onClosed neither reconnects nor
        // reports the login.
        private var holder: WebSocketHolder? = null

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            // The socket is closed and cancelled before deciding whether to reconnect.
            webSocket.close(1000, null)
            webSocket.cancel()
            // Network-level failures are handled like a close, which reconnects
            if (t.message?.equals("Connection reset") == true)
                onClosed(webSocket, -1, t.message ?: "")
            else if (t is SSLException)
                onClosed(webSocket, -1, t.message ?: "")
            else if (t is SocketTimeoutException)
                onClosed(webSocket, -1, t.message ?: "")
            else if (t is EOFException)
                onClosed(webSocket, -1, t.message ?: "")
            else if (t is ConnectException)
                onClosed(webSocket, -1, t.message ?: "")
            else if (t is IOException && "closed" == t.message)
                onClosed(webSocket, -1, t.message ?: "")
            // A handshake refused for the login never opens: the flag is cleared, so onClosed
            // calls onUnauthorized instead of reconnecting.
            else if (response?.code == 401) {
                UserSession.loggedIn = false
                onClosed(webSocket, -1, t.message ?: "")
            }
            // Failures that match no case above are only logged; they trigger no reconnect and no
            // onUnauthorized.
            debugLog(t)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            // holder is set only in onOpen, so a failure before the socket opens still reconnects.
            if (holder?.disconnected == true)
                return
            // Reconnect while still logged in
            if (UserSession.loggedIn)
                // The reconnect starts at once, with no delay or limit on attempts.
                net.webSocket(
                    path, *params,
                    onConnected = onConnected, onRecv = onRecv, onUnauthorized = onUnauthorized
                )
            else
                onUnauthorized()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            try {
                // A parse error is passed to onFailure, which closes and cancels the socket; a
                // JSONException matches none of the reconnect cases there.
                parseResponse(text, onRecv)
            } catch (e: Exception) {
                onFailure(webSocket, e, null)
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // The holder stays null, so a later onClosed sees loggedIn false and calls
            // onUnauthorized.
            if (response.code == 401) {
                UserSession.loggedIn = false
                webSocket.close(1000, null)
            } else
                onConnected(WebSocketHolder(webSocket).also { holder = it })
        }
    })
}

/**
 * Without post this is a GET; a JSONObject is sent as application/json, and any other value is
 * sent as text/plain through toString.
 */
fun webStream(url: String, post: Any? = null, callback: (stream: InputStream, length: Long) -> Unit) {
    val request = Request.Builder().url(url)
    post?.apply {
        val type = if (post is JSONObject) "application/json" else "text/plain"
        request.post(post.toString().toRequestBody(type.toMediaType()))
    }
    client.newCall(request.build()).enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // An error reply, such as a 404 page, is a failure too, and is not handed on as the file.
            if (!response.isSuccessful) return response.close()
            response.body?.apply {
                // use closes the stream when callback returns, so the callback must finish reading
                // inside the call; length is the Content-Length header, or -1 when it is absent.
                this.byteStream().use {
                    callback(it, response.headersContentLength())
                }
            }
        }

        // Failures are only logged, and the callback is never called.
        override fun onFailure(call: Call, e: IOException) {
            debugLog(e)
        }
    })
}
