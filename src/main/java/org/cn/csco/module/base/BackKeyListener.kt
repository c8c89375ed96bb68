/*
 * Turns a back-key release into one step back in the activity's web view when that view has
 * history; other keys, or a back key with no history, return false and are left to normal
 * handling.
 */
package org.cn.csco.module.base

import android.view.KeyEvent
import android.view.View
import csco.org.cn.csco.R
import org.cn.csco.module.webview.VideoEnabledWebView

/**
 * Key listener that navigates the web view back when the back key is released
 */
internal class BackKeyListener(private val activity: WebViewActivity) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.findViewById<VideoEnabledWebView>(R
                .id.webView)
                .canGoBack()
        ) {
            if (event.action == KeyEvent.ACTION_UP) {
                activity.findViewById<VideoEnabledWebView>(R.id.webView).goBack()
                return true
            }
        }
        return false
    }
}
