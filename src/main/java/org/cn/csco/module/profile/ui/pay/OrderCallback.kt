/*
 * Handles the created pay order by passing its payload and mode to the WeChat bridge, together
 * with a result handler bound to the order id.
 */
package org.cn.csco.module.profile.ui.pay

import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.fragment_pay_detail.*
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.OrderInfo
import org.cn.csco.pay.wx.WeChatPayBridge

class OrderCallback(private val fragment: PayDetailFragment) : BaseSubscriber<OrderInfo?>() {
    override fun onNext(t: OrderInfo?) {
        val resultHandler = PayDetailFragment.Companion.PayResultHandler(WeakReference(fragment), t!!.v_oid)
        WeChatPayBridge(resultHandler).payFromEncodedJson(t.v_payment, t.v_pmode)
    }

    override fun onComplete() {
        fragment.hideProgress()
    }

    /**
     * Re-enables pay so the user can try again after the order fails.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.btnPay.isEnabled = true
    }
}
