package org.cn.csco.module.base

import android.webkit.WebView

/**
 * Runnable that can be used to call a js function
 */
internal class SortOnRunnable(private val view: WebView) : Runnable {

    override fun run() {
        view.loadUrl("javascript:sortOn()")
    }
}
