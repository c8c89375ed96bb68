/*
 * Restarts the list refresh when the retry view is tapped, which triggers
 * RecordLoadingListener.onRefresh through the fragment's recycler view.
 */
package org.cn.csco.module.profile.ui.payment

import android.view.View

import csco.org.cn.csco.R

import org.cn.csco.custom.AppRecyclerView

internal class RetryClickListener(val handler: EmptyRetryHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.fragment.requireView().findViewById<AppRecyclerView>(R.id.recyclerView).refresh()
    }
}
