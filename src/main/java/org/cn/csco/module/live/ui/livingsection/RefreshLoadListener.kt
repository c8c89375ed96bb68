/*
 * Pull-to-refresh and load-more handler: refresh resets the fragment's page to 1, and both
 * gestures request 20 items for the current page.
 */
package org.cn.csco.module.live.ui.livingsection

import com.jcodecraeer.xrecyclerview.XRecyclerView

class RefreshLoadListener(private val fragment: LivingListFragment) : XRecyclerView.LoadingListener {

    override fun onRefresh() {
        fragment.page = 1
        fragment.presenter.loadLives(20, fragment.page)
    }

    override fun onLoadMore() {
        fragment.presenter.loadLives(20, fragment.page)
    }
}
