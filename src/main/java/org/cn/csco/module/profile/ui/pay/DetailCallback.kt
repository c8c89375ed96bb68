/*
 * Receives the loaded payment detail. It stores the detail on the fragment and fills in the title,
 * description, price and starting total, or it switches to the error view.
 */
package org.cn.csco.module.profile.ui.pay

import com.fenvidor.core.file.Logger
import kotlinx.android.synthetic.main.fragment_pay_detail.*
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.PayDetail

class DetailCallback(private val fragment: PayDetailFragment) : BaseSubscriber<PayDetail?>() {

    override fun onComplete() {
        Logger.log("缴费", "结束")
    }

    override fun onNext(payDetail: PayDetail?) {
        // A null detail is treated as a failed load.
        if (payDetail == null) {
            fragment.loadingManager.showError()
            return
        } else {
            fragment.payDetail = payDetail
            fragment.textPayTitle.text = payDetail.regtypename
            fragment.textDescription.text = payDetail.remarks
            fragment.textPrice.text = payDetail.regamount
            fragment.textSum.text = String.format("合计:%s元", payDetail.regamount)
            fragment.loadingManager.showContent()
        }
    }

    /**
     * Runs the base handling first, then replaces the loading view with the error view and its
     * retry button.
     */
    override fun onBusinessError() {
        super.onBusinessError()
        fragment.loadingManager.showError()
        Logger.log("缴费", "失败")
    }

}
