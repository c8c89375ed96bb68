/*
 * Passes a row click to the adapter's current item listener, with the position captured when the
 * row was bound, and does nothing if no listener is set.
 */
package org.cn.csco.module.home.ui.conference

import android.view.View

/**
 * description: 会议列表item点击事件代理
 */
class ConferenceItemClickListener(
    private val adapter: ConferenceAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.clickListener?.onItemClick(position, view)
    }

}
