/*
 * Maps refresh and load-more to presenter loads of 20 items; refresh first resets the page to 1.
 */
package org.cn.csco.module.user.ui.card

import com.jcodecraeer.xrecyclerview.XRecyclerView

class CardsRefreshListener(private val activity: CardsActivity) : XRecyclerView.LoadingListener {

    override fun onRefresh() {
        activity.page = 1
        activity.mPresenter.loadCards(activity.page, 20)
        activity.loadMgr.showLoading()
    }

    override fun onLoadMore() {
        activity.mPresenter.loadCards(activity.page, 20)
    }
}
