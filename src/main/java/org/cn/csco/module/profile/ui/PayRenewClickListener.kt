/*
 * Opens the payment screen for a current member (isMember 1 in renderUserInfo). The fragment must
 * be attached, because both context reads use !!.
 */
package org.cn.csco.module.profile.ui

import android.view.View
import org.cn.csco.module.profile.ui.pay.PayActivityM

// 立即续费
internal class PayRenewClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context!!.startActivity(
            PayActivityM.createIntent(
                fragment.context!!,
                "",
                1
            )
        )
    }
}
