/*
 * Routes an item tap to PaymentFragment.loadInvoice, which queries invoice details for the record
 * at that position.
 */
package org.cn.csco.module.profile.ui.payment

import android.view.View

import com.fenvidor.core.listener.OnItemClickListener

internal class RecordItemClickListener(val fragment: PaymentFragment) : OnItemClickListener {
    override fun onItemClick(position: Int, v: View?) {
        fragment.loadInvoice(position)
    }

}
