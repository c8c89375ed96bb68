package org.cn.csco.module.profile.ui.pay

import android.view.View

/**
 * Retry action bound by EmptyViewCallback.
 */
class RetryClickListener3(private val callback: EmptyViewCallback):
        View.OnClickListener{

    /**
     * Switches back to content, then asks the presenter to load the detail again.
     */
    override fun onClick(v: View?) {
        PayDetailFragment2.getLayoutManager(callback.fragment).showContent()
        PayDetailFragment2.getPresenter(callback.fragment).loadDetail()
    }
}
