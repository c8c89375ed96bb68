/*
 * Pull-to-refresh and load-more handler for the message fragment's list. System messages are
 * fetched 20 at a time by page number, while a refresh on a tab whose type contains "live" only
 * shows the loading state.
 */
package org.cn.csco.module.home.ui.message

import com.jcodecraeer.xrecyclerview.XRecyclerView

internal class ListLoadingListener(
        internal val fragment: MessageFragment) : XRecyclerView.LoadingListener {
    override fun onRefresh() {
        if (fragment.fromType?.contains("live") == true) {
            fragment.presenter.showLoading()
        } else {
            // Refresh restarts from page 1 so the list reloads from the top.
            fragment.page = 1
            fragment.presenter.loadSystemMessages(20, fragment.page)
        }

        fragment.layoutManager.refresh()
    }

    override fun onLoadMore() {
        // Load-more does nothing on live tabs; otherwise it asks for whatever page number the
        // fragment holds at that moment.
        if (fragment.fromType?.contains("live") != true)
            fragment.presenter.loadSystemMessages(20, fragment.page)
    }
}
