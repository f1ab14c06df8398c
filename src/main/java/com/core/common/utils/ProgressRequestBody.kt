/*
 * Streams a file into an OkHttp request body and reports upload progress as it goes.
 */
package com.core.common.utils

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/** A file upload body that reports how far it is written, in percent (0..100), to [onProgress]. */
class ProgressRequestBody(
    private val mediaType: MediaType,
    private val file: File,
    private val onProgress: (Int) -> Unit,
) : RequestBody() {

    override fun contentType(): MediaType = mediaType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        var last = -1
        file.source().use { source ->
            while (true) {
                // Reads at most 8192 bytes straight into the sink's buffer, then flushes it, so
                // progress follows what was handed on.
                val read = source.read(sink.buffer, 8192L)
                if (read == -1L) break
                written += read
                sink.flush()
                // The total > 0 check keeps the division safe. For example, with 20000 bytes the
                // first read of 8192 gives 40.
                val percent = if (total > 0) (written * 100 / total).toInt() else 100
                // Because last starts at -1, the first read always reports. After that, only a
                // change in the whole percent does.
                if (percent != last) {
                    last = percent
                    onProgress(percent)
                }
            }
        }
    }
}
