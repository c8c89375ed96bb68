/*
 * Connects pull-to-refresh and load-more to SchedulePresenter at 20 items a page. Refresh restarts
 * at page 1, and load-more requests the fragment's current page.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import com.jcodecraeer.xrecyclerview.XRecyclerView

class ListLoadingListener(private val fragment: ScheduleListFragment) : XRecyclerView.LoadingListener {

    override fun onRefresh() {
        fragment.page = 1
        fragment.presenter.loadSchedules(20, fragment.page)
    }

    override fun onLoadMore() {
        fragment.presenter.loadSchedules(20, fragment.page)
    }

}
