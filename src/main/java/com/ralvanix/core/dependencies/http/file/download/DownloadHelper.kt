/*
 * Each download builds a client from the given one, adding a network interceptor that wraps the
 * response body in DownloadProgress, so bytes are reported as the body is read. The request runs
 * with enqueue. On a successful response the body is copied into dir/fileName, and the folder is
 * created first. The result is posted through a main-thread Handler. cancel reaches only the call
 * started last, because call holds one call at a time.
 */
package com.ralvanix.core.dependencies.http.file.download

import android.os.Handler
import android.os.Looper
import com.base.core.http.file.progress.DownloadProgress
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads a file over the given client into a folder, reporting the bytes read as they come
 * (on the download thread) and the result once it is done (on the main thread), unless the
 * download was cancelled by then.
 */
class DownloadHelper(private val okHttpClient: OkHttpClient) {

    interface DownloadCallback {
        fun onComplete(success: Boolean, apkFile: File?)
    }

    private var call: Call? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun download(url: String, listener: DownloadProgress.Listener, callback: DownloadCallback, dir: String, fileName: String) {
        val client = okHttpClient.newBuilder()
            .addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                response.newBuilder().body(DownloadProgress(response.body()!!, listener)).build()
            }
            .build()
        // Request.Builder.url throws IllegalArgumentException for an address it cannot parse. The
        // callback then runs at once on the caller's thread rather than through mainHandler.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            // not a http(s) address
            callback.onComplete(false, null)
            return
        }
        call = client.newCall(request).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { if (!call.isCanceled) callback.onComplete(false, null) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val file = response.use {
                        // An unsuccessful status yields null without writing anything. use closes
                        // the response either way.
                        if (!it.isSuccessful) return@use null
                        try {
                            // The result of mkdirs is ignored. A folder that cannot be made shows
                            // up as an IOException when the file is opened for writing, which
                            // gives null below.
                            File(dir).mkdirs()
                            File(dir, fileName).also { target ->
                                target.outputStream().use { out -> it.body()!!.byteStream().copyTo(out) }
                            }
                        } catch (e: IOException) {
                            null
                        }
                    }
                    // This check runs on the main thread, so a result that arrives after cancel()
                    // is dropped.
                    mainHandler.post { if (!call.isCanceled) callback.onComplete(file != null, file) }
                }
            })
        }
    }

    fun cancel() {
        call?.cancel()
    }
}
