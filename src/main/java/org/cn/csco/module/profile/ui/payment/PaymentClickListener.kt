package org.cn.csco.module.profile.ui.payment

import android.view.View

import org.cn.csco.module.user.repository.model.PaymentRecord

internal class PaymentClickListener(val ada: PaymentRecordAdapter, val record: PaymentRecord,val ps:Int):
    View.OnClickListener {

    /**
     * The adapter's listener is looked up on each click, so one set after binding still gets
     * clicks.
     */
    override fun onClick(v: View?) {
        ada.itemClickListener?.let {
            it.onItemClick(ps, v)
        }

    }
}
