/*
 * When the notices list's error view is clicked, it shows the loading view again and calls refresh
 * on the recycler view, the same step NotificationsActivity takes for its first load.
 */
package org.cn.csco.module.home.ui.notification

import android.view.View
import csco.org.cn.csco.R
import org.cn.csco.custom.AppRecyclerView

class ErrorRetryListener internal constructor(private val callback: LoadingRetryCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        NotificationsActivity.getLayoutManager(callback.activity).showLoading()
        callback.activity.findViewById<AppRecyclerView>(R.id.recyclerView).refresh()
    }
}
