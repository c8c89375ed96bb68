/*
 * Takes the created member order and, when WeChat is installed, copies its prepay fields into a
 * WeChatParameter, launches payment through WeChatPayBridge with the presenter's PayHandler, and
 * keeps the order number on the presenter. Loading is hidden on finish, and errors re-enable the
 * pay button.
 */
package org.cn.csco.module.profile.ui.pay

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.MemberOrderInfo
import org.cn.csco.pay.wx.WeChatParameter
import org.cn.csco.pay.wx.WeChatPayBridge
import org.cn.csco.pay.wx.WeChatPaySender

class WeChatOrderCallback internal constructor(private val presenter: PayPresenter) : BaseSubscriber<MemberOrderInfo?>() {
    override fun onFinish() {
        presenter.view.hideLoading()
    }

    override fun onSuccess(entity: MemberOrderInfo?) {
        // Without WeChat installed, no order number is kept and the pay button is enabled again.
        if (WeChatPaySender.checkWeChatInstalled()) {
            val parameter: WeChatParameter = WeChatParameter()
            entity?.run {
                parameter.apply {
                    appId = entity.appid
                    partnerId = entity.mch_id
                    nonceStr = entity.nonce_str
                    prepayId = entity.prepay_id
                    sign = entity.sign
                    packageValue = entity.packageValue
                    // The numeric timestamp is passed on as its decimal string.
                    timeStamp = entity.timestamp.toString()
                }

                WeChatPayBridge(presenter.callback).pay(parameter)
                presenter.orderNo = entity.out_trade_no
            }
        }
        // A null order body also re-enables payment, since nothing was sent to WeChat.
        if (!WeChatPaySender.checkWeChatInstalled() || entity == null) presenter.view.enablePay()
    }

    override fun onError() {
        presenter.view.enablePay()
    }
}
