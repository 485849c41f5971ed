/*
 * Shows either a web URL or an inline HTML string from the navigation arguments in a WebView, with
 * a toolbar title and a progress bar driven by the page. loadData sets up the chrome and view
 * clients, exposes a script bridge, then picks what to load. The pause, resume and destroy
 * overrides keep the WebView's timers and lifetime in step with the fragment.
 */
package com.braberen.xls.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import com.braberen.xls.R
import app.databinding.FrgWebBrowserBinding
import core.web.AppWebChromeClient
import core.web.AppWebViewClient

class WebBrowserFragment : BaseBindingFragment<FrgWebBrowserBinding>() {

    private val args by navArgs<WebBrowserFragmentArgs>()

    /**
     * Bridge object that the page's script reaches under the name given at registration; only
     * methods marked with JavascriptInterface can be called from script.
     */
    class JavaInterface(val context: Context) {

        @JavascriptInterface
        fun deeplink(action: String) {
            // Any failure in parsing the string or starting the activity, such as no app handling
            // the URI, is swallowed, so the script call just returns.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        // The WebView is detached from its parent and emptied before destroy(), so no destroyed
        // view stays in the hierarchy.
        mBinding.webView.apply {
            parent?.let {
                if (it is ViewGroup) {
                    it.removeView(this)
                }
            }
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mBinding.webView.onPause()
            mBinding.webView.pauseTimers()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mBinding.webView.onResume()
            mBinding.webView.resumeTimers()
        }
    }

    override fun loadData() {
        super.loadData()
        args.title?.let {
            mBinding.toolbar.title = it
        }
        mBinding.webView.apply {
            webChromeClient = AppWebChromeClient(requireActivity()).apply {
                setListener(object : AppWebChromeClient.Callback {
                    override fun onReceivedTitle(view: WebView, title: String) {
                        // A title passed in the arguments wins; the page's own title is shown only
                        // when none was given.
                        args.title ?: run {
                            mBinding.toolbar.title = title
                        }
                    }

                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        // The bar is shown again on each new load and hidden once it reaches 100:
                        // a progress of 40 shows it at 40, and 100 hides it.
                        if (mBinding.pBar.visibility == View.GONE) {
                            mBinding.pBar.visibility = View.VISIBLE
                        }
                        mBinding.pBar.progress = newProgress
                        if (mBinding.pBar.progress == 100) {
                            mBinding.pBar.visibility = View.GONE
                        }
                    }
                })
            }
            webViewClient =
                AppWebViewClient().apply {
                    setListener(object : AppWebViewClient.Callback {
                        override fun onReceivedError(errorCode: Int, errorMsg: String) {
                            mBinding.pBar.visibility = View.GONE
                        }

                        // Errors and page state changes both hide the bar, so it does not linger
                        // if progress never reports 100.
                        override fun onPageStateChanged(isFinished: Boolean, code: Int) {
                            mBinding.pBar.visibility = View.GONE
                        }
                    })
                }
            addJavascriptInterface(JavaInterface(requireContext()), "ralvanix")

            // A URL is preferred. Without one, the HTML string is loaded as UTF-8 text. With
            // neither, the screen leaves at once by navigating up.
            args.url?.let { this@WebBrowserFragment.loadUrl(it) } ?: args.html
                ?.let { mBinding.webView.loadData(it, "text/html; charset=UTF-8", null) }
            ?: findNavController().navigateUp()
        }
    }

    fun loadUrl(url: String) {
        mBinding.webView.loadUrl(url)
    }

    override fun getLayoutRes(): Int {
        return R.layout.frg_web_browser
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
