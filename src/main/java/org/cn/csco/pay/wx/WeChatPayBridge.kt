package org.cn.csco.pay.wx

import android.os.Handler
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.cn.csco.CApplication
import org.json.JSONObject

/**
 * Hands an order to WeChat Pay. WeChat answers through wxapi.WXPayEntryActivity, which passes the
 * result code (BaseResp.ErrCode: 0 paid, -1 error, -2 cancelled, -3 not sent) to the handler of the
 * latest payment as Message.what.
 */
class WeChatPayBridge(private val handler: Handler) {

    fun pay(parameter: WeChatParameter) {
        val req = PayReq()
        req.appId = parameter.appId
        req.partnerId = parameter.partnerId
        req.prepayId = parameter.prepayId
        req.nonceStr = parameter.nonceStr
        req.timeStamp = parameter.timeStamp
        req.packageValue = parameter.packageValue ?: "Sign=WXPay"
        req.sign = parameter.sign
        resultHandler = handler
        appId = parameter.appId
        val api = WXAPIFactory.createWXAPI(CApplication.getContext(), parameter.appId)
        api.registerApp(parameter.appId)
        // WeChat will not answer a request it never got (no WeChat app, bad parameters).
        if (!api.sendReq(req)) {
            handler.sendEmptyMessage(BaseResp.ErrCode.ERR_SENT_FAILED)
        }
    }

    /**
     * A meeting-fee order carries its WeChat parameters as JSON text; mode is the server's payment
     * channel for it.
     */
    fun payFromEncodedJson(payment: String, mode: String) {
        val json = JSONObject(payment)
        val parameter = WeChatParameter()
        parameter.appId = json.optString("appid")
        parameter.partnerId = json.optString("mch_id")
        parameter.prepayId = json.optString("prepay_id")
        parameter.nonceStr = json.optString("nonce_str")
        parameter.timeStamp = json.optString("timestamp")
        parameter.packageValue = json.optString("packageValue", null)
        parameter.sign = json.optString("sign")
        pay(parameter)
    }

    companion object {
        /**
         * The handler and app id of the latest payment, for WXPayEntryActivity.
         */
        internal var resultHandler: Handler? = null
        internal var appId: String? = null
    }
}
