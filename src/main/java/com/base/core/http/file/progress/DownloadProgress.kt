package com.base.core.http.file.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * A response body that tells its listener how many of its bytes have been read.
 */
class DownloadProgress(private val body: ResponseBody, private val listener: Listener) : ResponseBody() {

    interface Listener {
        /**
         * total is the body's length, -1 when the server does not give it.
         */
        fun onProgress(progress: Long, total: Long, done: Boolean)
    }

    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(body.source()) {
            var totalRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                // -1 marks the end of the body
                if (count != -1L) totalRead += count
                listener.onProgress(totalRead, body.contentLength(), count == -1L)
                return count
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
