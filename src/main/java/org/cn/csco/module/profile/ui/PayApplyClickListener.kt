/*
 * Opens the payment screen for a member whose application was accepted (isMember 3 in
 * renderUserInfo), using an intent from PayActivityM.createIntent with fixed arguments.
 */
package org.cn.csco.module.profile.ui

import android.view.View
import org.cn.csco.module.profile.ui.pay.PayActivityM

// 立即缴费
internal class PayApplyClickListener(private val fragment: ProfileFragment) : View.OnClickListener{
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
