/*
 * Three wrappers each send one file, under the form key "file", to an upload endpoint through
 * Api.request with no other parameters, and forward progress updates.
 */
package app.api

import java.io.File
import net.Api

fun apiUploadAudio(file: File, onProgress: ((Int) -> Unit)?, callback: (String?) -> Unit) {
    // The callback gets the response only when it is a String, otherwise null.
    Api.request("upload/audio", emptyArray(), mapOf("file" to file), onProgress) { data, _ -> callback(data as? String) }
}
fun apiUploadImage(file: File, onProgress: ((Int) -> Unit)?, callback: (String?) -> Unit) {
    Api.request("upload/image", emptyArray(), mapOf("file" to file), onProgress) { data, _ -> callback(data as? String) }
}
/**
 * Only video lets the progress listener be omitted.
 */
fun apiUploadVideo(file: File, onProgress: ((Int) -> Unit)? = null, callback: (String?) -> Unit) {
    Api.request("upload/video", emptyArray(), mapOf("file" to file), onProgress) { data, _ -> callback(data as? String) }
}
