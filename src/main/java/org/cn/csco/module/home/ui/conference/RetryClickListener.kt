/*
 * Handles clicks on the empty view by refreshing the activity's list, reaching the activity
 * through the callback that created this listener.
 */
package org.cn.csco.module.home.ui.conference

import android.view.View
import kotlinx.android.synthetic.main.layout_list.*

/**
 * description: empty Button点击事件代理
 */
class RetryClickListener(private val holder: ConferenceEmptyCallback) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.activity.recyclerView.refresh()
    }

}
