/*
 * Forwards a tap on a row's invoice label to the adapter's item listener with the bound position,
 * and does nothing if no listener is set.
 */
package org.cn.csco.module.profile.ui.payment

import android.view.View

import org.cn.csco.module.user.repository.model.PaymentRecord

internal class PaymentClickListener(val adapter: PaymentRecordAdapter, val record: PaymentRecord,val position:Int):
    View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemClickListener?.let {
            it.onItemClick(position, v)
        }

    }
}
