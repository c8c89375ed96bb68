/*
 * Drives the VIP web page. It shows and hides the fragment's progress bar around each load and
 * reports the title and back state when a page finishes. Clicked links go first through the
 * fragment's special URL handlers. Links that none of them take are loaded with extra headers, and
 * a session token is appended for the app's own host.
 */
package org.cn.csco.module.home.ui.vip

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import csco.org.cn.csco.R
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession

class VipWebViewClient internal constructor(private val fragment: VipCenterFragment) : WebViewClient() {
    /**
     * URL of the page now loading, compared in shouldOverrideUrlLoading to spot a request for the
     * same address.
     */
    private var mUrl = ""

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        mUrl = url ?: ""

        fragment.view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        fragment.view?.findViewById<ProgressBar>(R.id.progress)?.progress = 100
        fragment.view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.INVISIBLE

        fragment.url = url
        fragment.titleChangedListener?.onTitleChange(view?.title, view?.canGoBack() ?: false)

        view?.let {
            // SortOnRunnable is posted to the view's queue to run 200 ms after the page finishes.
            it.postDelayed(SortOnRunnable(it), 200)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The handlers are tried in this fixed order, and the first one that accepts the url ends
        // the method with true.
        if (fragment.handleScheduleUrl(url)) {
            return true
        }
        if (fragment.handleGuideUrl(url)) {
            return true
        }
        if (fragment.handleLiveUrl(url)) {
            return true
        }
        if (fragment.handlePayeaseUrl(url)) {
            return true
        }
        if (fragment.handleWxPayUrl(url)) {
            return true
        }
        if (fragment.handleMyUrl(url)) {
            return true
        }
        var newUrl: String
        val extraHeaders: MutableMap<String, String> = mutableMapOf()

        extraHeaders["Referer"] = "http://app.example/"
        extraHeaders["csco_app"] = "csco_app"

        newUrl = if (url.contains("token=") || !RetrofitClient.isOwnHost(url)) {
            url
        } else if (url.contains("?")) {
            url + "&token=" + UserSession.store.getToken()
        } else {
            url + "?token=" + UserSession.store.getToken()
        }

        // Loads manually when the token was appended or the url equals the one now loading, so the
        // extra headers are sent; otherwise default handling decides.
        return if (mUrl == url || newUrl != url) {
            view.loadUrl(newUrl, extraHeaders)
            true
        } else {
            super.shouldOverrideUrlLoading(view, newUrl)
        }
    }
}
