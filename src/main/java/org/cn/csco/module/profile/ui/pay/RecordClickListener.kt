/*
 * Opens the payment record list for the result's type and closes the host activity, so Back does
 * not return to the result screen.
 */
package org.cn.csco.module.profile.ui.pay

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.payment.PaymentRecordActivity

internal class RecordClickListener(val fragment: PayResultFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, PaymentRecordActivity::class.java)
        intent.putExtra("type", PayResultFragment.getResultType(fragment))
        fragment.startActivity(intent)
        fragment.activity?.finish()
    }
}
