package org.cn.csco.module.profile.ui.pay

import android.view.View

class MemberPayClickListener(val fragment: MemberPayDetailFragment): View.OnClickListener{

    override fun onClick(v: View) {
        // The button stays disabled until PayHandler, onActivityResult or enablePay enables it, so
        // taps in between do not call pay() again.
        v.isEnabled = false
        MemberPayDetailFragment.getPresenter(fragment).pay()
    }
}
