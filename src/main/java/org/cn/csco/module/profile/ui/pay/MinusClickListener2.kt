package org.cn.csco.module.profile.ui.pay

import android.view.View

class MinusClickListener2(val fragment: PayDetailFragment2): View.OnClickListener{

    override fun onClick(v: View?) {
        // Same as PlusClickListener2, with the opposite direction handled by the presenter.
        PayDetailFragment2.getPresenter(fragment).decrement()
    }
}
