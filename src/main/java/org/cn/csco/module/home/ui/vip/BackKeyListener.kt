/*
 * Turns the hardware back key into a step back in the fragment's web view history while that
 * history is not empty.
 */
package org.cn.csco.module.home.ui.vip

import android.view.KeyEvent
import android.view.View
import csco.org.cn.csco.R
import org.cn.csco.module.webview.VideoEnabledWebView

internal class BackKeyListener(private val fragment: VipCenterFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.requireView().findViewById<VideoEnabledWebView>(R.id.webView).canGoBack()) {
            // Both the press and the release are checked, but only the release navigates and is
            // consumed, so one key stroke moves back one page.
            if (event.action == KeyEvent.ACTION_UP) {
                fragment.requireView().findViewById<VideoEnabledWebView>(R.id.webView).goBack()
                return true
            }
        }

        return false
    }
}
