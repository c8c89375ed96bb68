/*
 * Pull to refresh reloads through the activity's presenter; load more does nothing, and the
 * activity switches loading more off anyway.
 */
package org.cn.csco.module.user.ui.select

import com.jcodecraeer.xrecyclerview.XRecyclerView

class LoadingListener(private val activity: SelectActivity): XRecyclerView.LoadingListener {

    override fun onRefresh() {
        activity.presenter?.load()
    }

    override fun onLoadMore() {

    }

}
