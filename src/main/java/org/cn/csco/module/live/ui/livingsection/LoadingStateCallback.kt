/*
 * Loading-manager callback that attaches retry click listeners to the error and empty views,
 * giving each listener access to the owning fragment; a null view is skipped.
 */
package org.cn.csco.module.live.ui.livingsection

import android.view.View
import com.fenvidor.core.ui.empty.LoadingAndRetryCallback

class LoadingStateCallback(internal val fragment: LivingListFragment) : LoadingAndRetryCallback() {

    override fun onErrorView(errorView: View?) {
        errorView?.setOnClickListener(ErrorRetryClickListener(this))
    }

    override fun onEmptyView(emptyView: View?) {
        emptyView?.setOnClickListener(EmptyRetryClickListener(this))
    }
}
