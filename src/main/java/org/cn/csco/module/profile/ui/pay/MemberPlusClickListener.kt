/*
 * Plus-icon tap handler that asks the presenter to increment the number.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View

class MemberPlusClickListener(val fragment: MemberPayDetailFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        MemberPayDetailFragment.getPresenter(fragment).increment()
    }
}
