/*
 * Opens the payment screen for an expired member (isMember 2 in renderUserInfo). It builds the
 * intent with PayActivityM.createIntent and starts it from the fragment's context.
 */
package org.cn.csco.module.profile.ui

import android.view.View
import org.cn.csco.module.profile.ui.pay.PayActivityM

// Pay continue click listener
// 立即续费
internal class PayContinueClickListener(private val fragment: ProfileFragment) : View.OnClickListener{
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
