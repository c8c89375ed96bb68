package org.cn.csco.module.base

import android.view.View

/**
 * Click listener that close the activity
 */
internal class CloseClickListener(private val activity: WebViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
