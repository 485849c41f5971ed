/*
 * Loads a URL into a WebView after adding two child views to it: a progress bar and an error
 * cover. The builder collects the colours and the icon. into attaches both views, installs the
 * chrome and view clients, and only then loads the page, so the first progress and error callbacks
 * already find their views. The bar shows while progress is below 100 and hides at 100. An error
 * on the main frame shows the cover, and a tap on the cover hides it and reloads.
 */
package app.shared.core.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * Opens a page in a WebView: a thin bar in the loading colour shows the progress, and a page that
 * fails to load is covered by the error icon, tinted, on the loading colour.
 */
object WebLauncher {

    fun load(url: String): Builder = Builder(url)

    class Builder(private val url: String) {
        // Defaults used when a setter is not called: a gray bar and cover with a white icon tint,
        // and no icon unless setErrorIcon supplies one.
        private var loadingColor = Color.GRAY
        private var errorIconColor = Color.WHITE
        private var errorIcon: Drawable? = null

        fun setLoadingColor(color: Int): Builder {
            loadingColor = color
            return this
        }

        fun setErrorIconColor(color: Int): Builder {
            errorIconColor = color
            return this
        }

        fun setErrorIcon(icon: Drawable?): Builder {
            errorIcon = icon
            return this
        }

        fun into(webView: WebView) {
            val progressBar = ProgressBar(webView.context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                progressTintList = ColorStateList.valueOf(loadingColor)
            }
            // The height is 3 dp converted to pixels and truncated: at density 2.75 that is 8.25,
            // which gives 8 px. WebView is an AbsoluteLayout, and x and y of 0 pin the bar to its
            // top left.
            webView.addView(progressBar, AbsoluteLayout.LayoutParams(
                MATCH_PARENT, (3 * webView.resources.displayMetrics.density).toInt(), 0, 0))
            val errorView = ImageView(webView.context).apply {
                // mutate keeps the tint from changing drawable state shared with other users of
                // the same icon. A null icon leaves a blank cover in the loading colour.
                setImageDrawable(errorIcon?.mutate())
                imageTintList = ColorStateList.valueOf(errorIconColor)
                setBackgroundColor(loadingColor)
                scaleType = ImageView.ScaleType.CENTER
                visibility = View.GONE
                // A tap tries the page again
                setOnClickListener {
                    visibility = View.GONE
                    webView.reload()
                }
            }
            webView.addView(errorView, AbsoluteLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0, 0))
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.progress = newProgress
                    // The bar hides at 100, and any lower value shows it again, for example 40
                    // after a reload.
                    progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Errors on subresources such as images are ignored; only a failure of the
                    // page itself shows the cover.
                    if (request.isForMainFrame) errorView.visibility = View.VISIBLE
                }
            }
            webView.loadUrl(url)
        }
    }
}
