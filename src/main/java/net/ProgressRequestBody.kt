package net

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Sends body unchanged and reports the percent of it sent so far, each time the percent changes.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val onProgress: (progress: Int) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var sent = 0L
        var percent = -1
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                sent += byteCount
                // An unknown length (-1) gives no percent until the reply reports 100.
                if (total > 0 && (sent * 100 / total).toInt() != percent) {
                    percent = (sent * 100 / total).toInt()
                    onProgress(percent)
                }
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
