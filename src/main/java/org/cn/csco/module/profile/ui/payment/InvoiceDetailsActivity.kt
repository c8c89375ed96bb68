/*
 * Shows one InvoiceDetails, passed in the intent, as a read-only page. createIntent stores the
 * object under "details", and onCreate reads it back and writes each field into its own labelled
 * text view.
 */
package org.cn.csco.module.profile.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_invoice_details.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.repository.model.InvoiceDetails

/**
 * The invoice of one paid order, as /api/user/invoice-info gave it.
 */
class InvoiceDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_details)
        setPageTitle(getString(R.string.view_invoice))

        // The cast needs the "details" extra, and createIntent always puts it, so start this
        // activity through createIntent.
        val details = intent.getSerializableExtra("details") as InvoiceDetails
        text_invoice_title.text = details.title
        text_invoice_name.text = String.format("发票抬头：%s", details.name)
        // %.2f always prints two decimals, so an amount of 12.5 shows as ¥12.50.
        text_invoice_amount.text = String.format("金额：¥%.2f", details.amount)
        text_invoice_serial.text = String.format("发票号：%s", details.serialno)
        text_invoice_time.text = String.format("开票时间：%s", details.opentime)
        text_invoice_email.text = String.format("邮箱：%s", details.email)
    }

    companion object {
        fun createIntent(context: Context, details: InvoiceDetails): Intent {
            val intent = Intent(context, InvoiceDetailsActivity::class.java)
            // The key here must match the one onCreate reads.
            intent.putExtra("details", details)
            return intent
        }
    }
}
