/*
 * Fragment that shows a news page in an AppWebView and reports the page title to a listener.
 * onCreateView inflates the layout, and onActivityCreated then attaches PageWebViewClient and
 * ProgressChromeClient, sets up the WebView and loads the page. When a page finishes,
 * PageWebViewClient sends its title through titleListener and stores it in title. When the
 * fragment becomes hidden, the stored title is sent again.
 */
package org.cn.csco.module.home.ui.academic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import csco.org.cn.csco.R
import org.cn.csco.module.base.AppWebView
import org.cn.csco.module.base.BaseFragment

class NewsWebFragment: BaseFragment() {
    internal var title: String? = null
    internal var titleListener: OnTitleChangeListener? = null
    /**
     * Created once with the fragment and attached in onActivityCreated, where it drives the
     * progress bar.
     */
    private val chromeClient = ProgressChromeClient(this)

    /**
     * requireView throws if this is called before onCreateView or after the view is destroyed.
     */
    fun getWebView(): WebView{
        return requireView().findViewById<AppWebView>(R.id.webView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppWebView>(R.id.webView).webViewClient = PageWebViewClient(this)
        requireView().findViewById<AppWebView>(R.id.webView).webChromeClient = chromeClient
        requireView().findViewById<AppWebView>(R.id.webView).settings?.run {
            javaScriptEnabled = true
            setSupportZoom(false)
            setAllowContentAccess(true)
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            // Adds a marker to the default user agent, so pages can tell this app's WebView apart.
            userAgentString = "$userAgentString;csco_app"
        }

        requireView().findViewById<AppWebView>(R.id.webView).loadUrl("http://app.medportal.example/mednews")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only hiding triggers a callback. It passes the title of the last finished page, which
        // stays null until a page loads.
        if (!isVisibleToUser){
            titleListener?.onTitleChange(title, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(org.cn.csco.R.layout.fragment_webview, container, false)
    }

    fun setOnTitleChangeListener(listener: OnTitleChangeListener){
        titleListener = listener
    }

    interface OnTitleChangeListener{
        fun onTitleChange(title: String?, force: Boolean = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
