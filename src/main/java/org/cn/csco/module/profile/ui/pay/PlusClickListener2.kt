package org.cn.csco.module.profile.ui.pay

import android.view.View

class PlusClickListener2(val fragment: PayDetailFragment2): View.OnClickListener{

    override fun onClick(v: View?) {
        // The fragment keeps no count itself; the change is made in the presenter.
        PayDetailFragment2.getPresenter(fragment).increment()
    }
}
