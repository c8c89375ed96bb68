package org.cn.csco.module.home.ui.notification

import com.jcodecraeer.xrecyclerview.XRecyclerView

class RefreshListener internal constructor(private val activity: NotificationsActivity) : XRecyclerView.LoadingListener {

    /**
     * Pull-to-refresh reloads all the notices.
     */
    override fun onRefresh() {
        NotificationsActivity.refreshNotices(activity)
    }

    override fun onLoadMore() {
        // loading more is disabled for this list
    }
}
