/*
 * Starts a data load for the fragment's from value on each refresh, and an unmatched from starts
 * no load. Load more does nothing, and the fragment disables it.
 */
package org.cn.csco.module.profile.ui.payment

import com.jcodecraeer.xrecyclerview.XRecyclerView

internal class RecordLoadingListener(val fragment: PaymentFragment) : XRecyclerView.LoadingListener {
    override fun onLoadMore() {
    }

    override fun onRefresh() {
        if (fragment.from.equals("user")) {
            fragment.presenter.loadUser()
        } else if (fragment.from.equals("metting")) {
            fragment.presenter.loadMeeting()
        } else if (fragment.from.equals("shop")) {
            fragment.presenter.loadShop()
        }
        fragment.loadingManager.a()
    }

}
