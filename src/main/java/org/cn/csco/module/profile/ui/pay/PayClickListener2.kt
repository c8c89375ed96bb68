package org.cn.csco.module.profile.ui.pay

import android.view.View

class PayClickListener2(val fragment: PayDetailFragment2): View.OnClickListener{

    override fun onClick(v: View) {
        // The button stays disabled until PayHandler, onActivityResult or enablePay enables it, so
        // taps in between do not call pay() again.
        v.isEnabled = false
        PayDetailFragment2.getPresenter(fragment).pay()
    }
}
