/*
 * Intercepts URL loads in the bridge WebView. Custom-scheme and path-matched URLs open native
 * screens, and other links pointing to the app's own host get the stored token appended. The
 * handlers are tried in a fixed order, and the first that returns true ends handling. currentUrl,
 * updated on each page start, decides whether a link is loaded directly with extra headers or
 * passed on to the bridge client.
 */
package org.cn.csco.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import bridge.core.base.page.FragmentBridge
import com.fenvidor.core.file.Logger
import com.quick.jsbridge.view.webview.BridgeWebViewClient
import org.cn.csco.module.ebook.TextGuideInfoActivity
import org.cn.csco.module.live.ui.livingsection.LiveActivity
import org.cn.csco.module.profile.ui.pay.PayActivity
import org.cn.csco.module.profile.ui.pay.PayActivityM
import org.cn.csco.module.schedule.ui.schedulelist.ScheduleListActivity
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession

class CscoWebViewClient(pageLoad: FragmentBridge, private val context: Context) : BridgeWebViewClient(pageLoad) {

    // 当前页面的url
    private var currentUrl = ""
    private var loadedUrl = ""

    fun handleGuideUrl(url: String): Boolean {
        if (url.startsWith("csco://guide/")) {
            // Everything after the guide prefix is passed on; for example, the prefix followed by
            // abc yields abc.
            val guideStr = url.substring("csco://guide/".length, url.length)
            context.startActivity(TextGuideInfoActivity.createIntent(context, guideStr))
            return true
        }
        return false
    }

    fun handleLiveUrl(url: String): Boolean {
        // Matches /live anywhere in the URL text, including in queries or in longer paths such as
        // /lives.
        if (url.contains("/live")) {
            context.startActivity(Intent(context, LiveActivity::class.java))
            return true
        }
        return false
    }

    fun handleScheduleUrl(url: String): Boolean {
        if (url.contains("/my_schedule")) {
            context.startActivity(Intent(context, ScheduleListActivity::class.java))
            return true
        }
        return false
    }

    fun handlePayUrl(url: String): Boolean {
        if (url.startsWith("csco://payease/")) {
            // The payment id is the last slash-separated segment, so the prefix followed by 42
            // gives id 42.
            val splits = url.split("/")
            val payId = splits.last()
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra("id", payId)
            context.startActivity(intent)
            return true
        }
        return false
    }

    fun handleWxPayUrl(url: String): Boolean {
        if (url.startsWith("csco://wx-pay/")) {
            context.startActivity(PayActivityM.createIntent(context, "", 1))
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        currentUrl = url
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Token values are masked before logging: a?token=abc&b=1 is logged as a?token=***&b=1.
        Logger.log("url", url.replace(Regex("token=[^&]*"), "token=***"))
        if (handleScheduleUrl(url)) {
            return true
        }
        if (handleGuideUrl(url)) {
            return true
        }
        if (handleLiveUrl(url)) {
            return true
        }
        if (handlePayUrl(url)) {
            return true
        }
        if (handleWxPayUrl(url)) {
            return true
        }

        val headers = mutableMapOf<String, String>()
        headers.put("Referer", "http://app.portal.example/");
        headers.put("csco_app", "csco_app");

        // The URL is left as it is if it already carries a token or points to another host.
        // Otherwise the token is added with & or ?, so …/page?x=1 becomes …/page?x=1&token=T and
        // …/page becomes …/page?token=T.
        val newUrl = if (url.contains("token=") || !RetrofitClient.isOwnHost(url)) {
            url
        } else {
            if (url.contains("?")) {
                "$url&token=${UserSession.store.getToken()}"
            } else {
                "$url?token=${UserSession.store.getToken()}"
            }
        }
        Logger.log("newUrl", newUrl.replace(Regex("token=[^&]*"), "token=***"))
        // 与当前页面为同一地址时，直接带请求头加载
        if (currentUrl == url) {
            // The comparison uses the original url, not newUrl, and returning true stops the
            // WebView's own load.
            view.loadUrl(newUrl, headers)
            return true
        }
        // Every other link goes to the bridge client with the token-bearing URL.
        return super.shouldOverrideUrlLoading(view, newUrl)
    }
}
