package config

object AppEnv {
    /**
     * True points requests and the WebSocket at the loopback URLs of net/ApiUrls.kt, false at the
     * release server. This is a debug build.
     */
    var isDebug = true
}
