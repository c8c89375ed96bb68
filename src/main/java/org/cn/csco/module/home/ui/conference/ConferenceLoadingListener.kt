/*
 * Connects XRecyclerView's pull-to-refresh and load-more to the presenter, with a fixed page size
 * of 20.
 */
package org.cn.csco.module.home.ui.conference

import com.jcodecraeer.xrecyclerview.XRecyclerView

/**
 * description: RecyclerView LoadingListener
 */
class ConferenceLoadingListener(private val activity: ConferencesActivity) : XRecyclerView.LoadingListener {
    override fun onRefresh() {
        // The page is reset before loading so the result counts as the first page and replaces the
        // list.
        activity.page = 1
        activity.mPresenter.loadConferences(activity.page, 20)
    }

    override fun onLoadMore() {
        // This uses the page number the activity advanced after the last successful load.
        activity.mPresenter.loadConferences(activity.page, 20)
    }

}
