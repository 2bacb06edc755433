/*
 * A screen that loads loadUrl in its web view and shows each page's title in the toolbar. The
 * toolbar back button and the system back key both go through one handler, which steps back
 * through web history when canGoBack allows.
 */
package com.td.service_base.ui.activity

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.service_base.R
import kotlinx.android.synthetic.main.base_web_activity.*

/**
 * 网页：标题取网页标题，canGoBack 时返回键先回退网页
 */
@Route(path = "/base/WebActivity")
class WebActivity : BaseActivity() {

    // Public JvmFields so the injector can assign them directly; the defaults apply when no extra
    // is passed.
    @Autowired
    @JvmField
    var loadUrl: String = ""

    @Autowired
    @JvmField
    var canGoBack: Boolean = true

    override fun getLayoutId(): Int = R.layout.base_web_activity

    override fun initDaggers() {
    }

    override fun initView() {
        toolbar.backClick { onBackPressed() }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                toolbar.setTitle(title ?: "")
            }
        }
    }

    override fun initData() {
        webView.loadUrl(loadUrl)
    }

    override fun onBackPressed() {
        // With canGoBack false, back always leaves the screen even if the page has history.
        if (canGoBack && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
