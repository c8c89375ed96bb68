/*
 * Drives the WebViewActivity's screen around page loads and routes navigation. Page start sets the
 * loading flag, hides the share icon and shows the progress bar. Page finish reverses these, then
 * refreshes the title, the stored url and the close button, and posts a js sortOn call. Navigation
 * first offers the url to the activity's handlers in a fixed order, then adds the session token
 * for the app's own host and loads the url with extra headers.
 */
package org.cn.csco.module.base

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import csco.org.cn.csco.R
import com.fenvidor.core.file.Logger
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession

/**
 * Default web client
 */
class WebClient(private val activity: WebViewActivity) : WebViewClient() {

    /**
     * Holds the url of the latest page start, so a link to the page already loading is loaded
     * again directly.
     */
    private var lastUrl: String? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.isPageLoading = true
        val share = activity.findViewById<ImageView>(R.id.icShare)
        share.visibility = View.GONE
        lastUrl = url
        val progress = activity.findViewById<ProgressBar>(R.id.progress)
        progress.visibility = View.VISIBLE
        Logger.log("onPageStarted", url?.substringBefore("token=") ?: "null")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.isPageLoading = false
        Logger.log("finish url", url?.substringBefore("token=") ?: "null")
        activity.findViewById<ProgressBar>(R.id.progress).apply {
            progress = 100
            visibility = View.INVISIBLE
        }

        if (activity.isBackEnabled) {
            // Use the page title unless it is only a URL
            if (view == null || view.title?.startsWith("http") != true) {
                activity.setTitleText(view?.title)
            }
        }

        activity.url = url

        activity.updateCloseButton()
        view?.postDelayed(SortOnRunnable(view), 200)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (activity.handleScheduleUrl(url)) return true
        if (activity.handleGuideUrl(url)) return true
        if (activity.handleLiveUrl(url)) return true
        if (activity.handlePayUrl(url)) return true
        if (activity.handleWxPayUrl(url)) return true
        if (activity.handleShopPayUrl(url)) return true
        if (activity.handleMyUrl(url)) return true
        if (activity.handleShareExpertUrl(url)) return true


        val extraHeaders = mutableMapOf<String, String>().apply {
            put("Referer", "http://app.society-portal.example/")
            put("csco_app", "csco_app")
        }

        // For example, an own-host a/b?x=1 becomes a/b?x=1&token=T and a/b becomes a/b?token=T;
        // urls on foreign hosts, or those already holding token=, stay unchanged.
        val newUrl = when {
            url.contains("token=") || !RetrofitClient.isOwnHost(url) -> {
                url
            }
            url.contains("?") -> {
                "$url&token=${UserSession.store.token}"
            }
            else -> {
                "$url?token=${UserSession.store.token}"
            }
        }

        // The token is cut off so that it does not end up in the log
        Logger.log("Url", url.substringBefore("token="))
        Logger.log("newUrl", newUrl.substringBefore("token="))

        // Loads directly when a token was added or the url repeats the last start; otherwise the
        // default handling applies to the unchanged url.
        return if (lastUrl == url || newUrl != url) {
            view.loadUrl(newUrl, extraHeaders)
            true
        } else {
            super.shouldOverrideUrlLoading(view, newUrl)
        }
    }
}
