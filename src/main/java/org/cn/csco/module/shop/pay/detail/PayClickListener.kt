package org.cn.csco.module.shop.pay.detail

import android.view.View

internal class PayClickListener(private val fragment: ShopPayDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Disabled to block duplicate orders until the result handler or enablePay re-enables it.
        v.isEnabled = false

        fragment.mPresenter.pay()
    }
}
