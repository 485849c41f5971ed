/*
 * Forwards WebChromeClient title and progress callbacks to the one Callback given to setListener.
 * Events that arrive before a listener is set are dropped.
 */
package core.web

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Passes the page title and the load progress to its listener.
 */
class AppWebChromeClient(val activity: Activity) : WebChromeClient() {

    interface Callback {
        fun onReceivedTitle(view: WebView, title: String)

        fun onProgressChanged(view: WebView, newProgress: Int)
    }

    private var listener: Callback? = null

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        // A missing title reaches the listener as an empty string.
        listener?.onReceivedTitle(view, title ?: "")
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // newProgress is passed on unchanged, from 0 to 100.
        listener?.onProgressChanged(view, newProgress)
    }
}
