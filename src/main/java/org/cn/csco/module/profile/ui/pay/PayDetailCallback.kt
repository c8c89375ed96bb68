/*
 * Handles the member fee detail response for PayPresenter. It stores the detail, fills the view
 * with type name, description, unit price and a first total, and records the price as the
 * presenter's amount, which later pricing and ordering depend on. Errors switch the view to its
 * error state, and loading is hidden on finish.
 */
package org.cn.csco.module.profile.ui.pay

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import org.cn.csco.CApplication
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.MemberPayDetail

class PayDetailCallback internal constructor(private val presenter: PayPresenter) : BaseSubscriber<MemberPayDetail?>() {
    override fun onFinish() {
        presenter.view.hideLoading()
    }

    override fun onBusinessError() {
        super.onBusinessError()
        presenter.view.showError()
    }

    override fun onRequestFailed() {
        super.onRequestFailed()
        presenter.view.showError()
    }

    override fun onSuccess(detail: MemberPayDetail?) {
        presenter.payDetail = detail
        presenter.view.run {
            showContent()
            showTitle(detail?.typeName)
            showDescription(detail?.typeInfo)
            showPrice(detail?.price)
            // Only the first character of the unit label gets the accent colour.
            showUnit(SpannableString("元/年").apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(CApplication.getContext(), R.color.colorAccent)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            showSum("合计: ${detail?.price}元")

            presenter.amount = detail?.price
        }
    }
}
