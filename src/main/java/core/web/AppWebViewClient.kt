package core.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Tells its listener when a page starts and finishes loading, and when it fails.
 */
class AppWebViewClient : WebViewClient() {

    interface Callback {
        fun onReceivedError(errorCode: Int, errorMsg: String)

        /**
         * code: the error code of the load, 0 when it had none.
         */
        fun onPageStateChanged(isFinished: Boolean, code: Int)
    }

    private var listener: Callback? = null
    private var errorCode = 0

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        errorCode = 0
        listener?.onPageStateChanged(false, errorCode)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageStateChanged(true, errorCode)
    }

    /**
     * The newer onReceivedError calls this one for the main frame.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        this.errorCode = errorCode
        listener?.onReceivedError(errorCode, description ?: "")
    }
}
