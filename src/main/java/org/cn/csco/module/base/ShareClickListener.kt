/*
 * Opens the share platform dialog on click and registers a SharePlatformPickHandler, built from
 * this listener, as its platform-selected listener.
 */
package org.cn.csco.module.base

import android.view.View
import org.cn.csco.custom.share.SharePlatformDialog

/**
 * Click listener that opens share dialog
 */
internal class ShareClickListener(val activity: WebViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = SharePlatformDialog()
        fragment.show(activity.supportFragmentManager, "ShareDialog")
        fragment.setOnPlatformSelectedListener(SharePlatformPickHandler(this))
    }
}
