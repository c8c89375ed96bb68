/*
 * WebView callbacks that pass each finished page's title to the fragment and show the progress bar
 * when a link starts loading.
 */
package org.cn.csco.module.home.ui.academic

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import csco.org.cn.csco.R

class PageWebViewClient(private val fragment: NewsWebFragment): WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.titleListener?.onTitleChange(view?.title, false)
        fragment.title = view?.title
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        fragment.requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Returning false lets the WebView load the URL itself; ProgressChromeClient hides the bar
        // again at 100.
        return false
    }
}
