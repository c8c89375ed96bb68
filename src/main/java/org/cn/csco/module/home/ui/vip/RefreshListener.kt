/*
 * Pull-to-refresh reloads the current web page; requireView throws if the fragment has no view at
 * that moment.
 */
package org.cn.csco.module.home.ui.vip

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import csco.org.cn.csco.R
import org.cn.csco.module.webview.VideoEnabledWebView

internal class RefreshListener(private val fragment: VipCenterFragment)
    : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requireView().findViewById<VideoEnabledWebView>(R.id.webView).reload()
    }
}
