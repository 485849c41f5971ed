/*
 * Applies its settings once in the constructor, so inflated and code-built instances start alike.
 * The default WebViewClient is what keeps link clicks inside this view, so replacing webViewClient
 * later changes that.
 */
package com.ralvanix.widget.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 默认配置的WebView：开启JavaScript和DOM存储，页面适应控件宽度，链接在控件内打开
 */
@SuppressLint("SetJavaScriptEnabled")
class DefaultWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle) : WebView(context, attrs, defStyleAttr) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = WebViewClient()
    }
}
