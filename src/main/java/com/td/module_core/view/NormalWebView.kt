/*
 * A WebView with JavaScript and DOM storage turned on; the plain WebViewClient keeps link
 * navigation inside this view instead of handing it to another app.
 */
package com.td.module_core.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 打开 js 的 WebView，链接在本控件内打开
 */
@SuppressLint("SetJavaScriptEnabled")
class NormalWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
    }
}
