/*
 * Runnable that calls the page's JavaScript sortOn() function in the given WebView.
 */
package org.cn.csco.module.home.ui.vip

import android.webkit.WebView

class SortOnRunnable(private val webView: WebView) : Runnable {

    override fun run() {
        webView.loadUrl("javascript:sortOn()")
    }
}
