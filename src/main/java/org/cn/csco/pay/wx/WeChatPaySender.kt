package org.cn.csco.pay.wx

import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.cn.csco.CApplication

object WeChatPaySender {

    /**
     * True when the WeChat app is on the device; without it no payment can be sent.
     */
    @JvmStatic
    fun checkWeChatInstalled(): Boolean {
        return WXAPIFactory.createWXAPI(CApplication.getContext(), null).isWXAppInstalled
    }
}
