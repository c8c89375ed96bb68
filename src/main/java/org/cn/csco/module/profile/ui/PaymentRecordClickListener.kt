/*
 * Starts PaymentRecordActivity when the payment records row is tapped. The !! on context needs an
 * attached fragment.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.payment.PaymentRecordActivity

internal class PaymentRecordClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.context!!, PaymentRecordActivity::class.java))
    }
}
