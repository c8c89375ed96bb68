/*
 * Handles a tap on the error-state view by refreshing the fragment's recycler list and switching
 * the loading manager back to its loading view.
 */
package org.cn.csco.module.live.ui.livingsection

import android.view.View
import csco.org.cn.csco.R
import org.cn.csco.custom.AppRecyclerView

internal class ErrorRetryClickListener(private val callback: LoadingStateCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.fragment.requireView().findViewById<AppRecyclerView>(R.id.recyclerView).refresh()
        callback.fragment.loadingManager.showLoading()
    }
}
