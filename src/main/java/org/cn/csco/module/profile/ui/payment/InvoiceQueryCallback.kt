/*
 * Receives the result of the invoice lookup started in PaymentFragment.loadInvoice. On every
 * outcome it hides the fragment's progress bar, then either opens InvoiceDetailsActivity with the
 * returned details or shows a notice dialog. The fragment and its view must still exist when a
 * callback arrives, because requireView throws IllegalStateException otherwise, and context!!
 * throws if the fragment is detached.
 */
package org.cn.csco.module.profile.ui.payment

import android.view.View
import android.widget.ProgressBar

import csco.org.cn.csco.R

import kotlin.jvm.internal.Ref

import app.dialog.DialogUtils

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.InvoiceDetails

/**
 * invoiceType holds the invoice type chosen in loadInvoice; it is copied onto the result before the
 * details screen opens.
 */
internal class InvoiceQueryCallback(val fragment: PaymentFragment,val invoiceType: Ref.ObjectRef<String>) : BaseSubscriber<InvoiceDetails>() {
    override fun onComplete() {
        fragment.requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        DialogUtils.showMessageDialog(fragment.activity, "提示", "未查询到开票信息")
        fragment.requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun onSuccess(data: InvoiceDetails?) {
        fragment.requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        if (data != null) {
            // Carries the type sent in the request into the details handed to the activity, for
            // example "3" when from is "shop".
            data.inv_type=invoiceType.element
            fragment.startActivity(
                InvoiceDetailsActivity.createIntent(
                    fragment.context!!,
                    data
                )
            )
        } else {
            DialogUtils.showMessageDialog(fragment.activity, "提示", "未查询到开票信息")
        }
    }

}
