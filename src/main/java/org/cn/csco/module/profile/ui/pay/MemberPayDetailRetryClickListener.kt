/*
 * Retry tap handler that switches the page back to content and asks the presenter to load the
 * detail.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View

class MemberPayDetailRetryClickListener(private val callback: EmptyViewCallback):
        View.OnClickListener{

    override fun onClick(v: View?) {
        MemberPayDetailFragment.getLayoutManager(callback.fragment).showContent()
        MemberPayDetailFragment.getPresenter(callback.fragment).loadDetail()
    }
}
