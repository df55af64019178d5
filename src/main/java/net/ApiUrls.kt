/*
 * Base URLs that request and webSocket prepend to paths, picked by AppEnv.isDebug.
 */
package net

const val HTTPS_URL_DEBUG = "https://127.0.0.1:7001/"
const val HTTPS_URL_RELEASE = "https://app.example:7001/"
const val WEBSOCKET_URL_DEBUG = "wss://127.0.0.1:7001/"
const val WEBSOCKET_URL_RELEASE = "wss://app.example:7001/"
