/*
 * Finishes a WeChat Pay round trip: each callback intent goes to an IWXAPI made with the bridge's
 * app id, and a pay response's errCode is sent as the what of an empty message to the bridge's
 * current handler before the screen closes.
 */
package org.cn.csco.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.cn.csco.pay.wx.WeChatPayBridge

/**
 * WeChat starts this screen with the result of a payment; the code goes to the handler of the
 * payment that WeChatPayBridge sent last.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WeChatPayBridge.appId)
        // A false result means the intent was not handled, so no onResp will come and the screen
        // closes at once.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPayBridge.resultHandler?.sendEmptyMessage(resp.errCode)
        }
        finish()
    }
}
