package org.cn.csco.module.profile.ui.pay

import android.view.View

class MemberMinusClickListener(val fragment: MemberPayDetailFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        // Same as MemberPlusClickListener, with the opposite direction handled by the presenter.
        MemberPayDetailFragment.getPresenter(fragment).decrement()
    }
}
