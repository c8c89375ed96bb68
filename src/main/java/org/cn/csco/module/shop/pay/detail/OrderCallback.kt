package org.cn.csco.module.shop.pay.detail

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.MemberOrderInfo
import org.cn.csco.pay.wx.WeChatParameter
import org.cn.csco.pay.wx.WeChatPayBridge
import org.cn.csco.pay.wx.WeChatPaySender

class OrderCallback(private val presenter: PayDetailPresenterImpl) : BaseSubscriber<MemberOrderInfo>() {
    override fun onSuccess(data: MemberOrderInfo?) {
        // Payment is requested only when WeChat is installed and data is non-null; otherwise
        // loading ends and the pay button is enabled again.
        if (WeChatPaySender.checkWeChatInstalled()) {
            val parameter = WeChatParameter()
            data?.let {
                parameter.appId = it.appid
                parameter.partnerId = it.mch_id
                parameter.nonceStr = it.nonce_str
                parameter.prepayId = it.prepay_id
                parameter.sign = it.sign
                parameter.packageValue = it.packageValue
                parameter.timeStamp = it.timestamp.toString()

                // The handler receives the pay result. The out trade number it reads is stored
                // right after the hand-off.
                WeChatPayBridge(presenter.callback).pay(parameter)
                presenter.setOutTradeNo(it.out_trade_no)
            }
        }
        if (!WeChatPaySender.checkWeChatInstalled() || data == null) presenter.view.run { hideLoading(); enablePay() }
    }

    /**
     * Errors end the loading state shown by pay() and let the button pay again.
     */
    override fun onError() {
        presenter.view.hideLoading()
        presenter.view.enablePay()
    }
}
