/*
 * Receives Meizu push SDK callbacks, and only a successful registration does any work. That path
 * saves the push id in ChannelTokens and reports it through UserApi.registerPush under
 * meizu_token. The notification callbacks defer to the base class, and the unregister, tag, alias
 * and switch-status callbacks do nothing.
 */
package org.cn.csco.receiver

import android.content.Context
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.ChannelTokens

class MZPushMessageReceiverImpl : MzPushMessageReceiver() {

    /**
     * 通知的回调方法
     */
    override fun onNotificationArrived(context: Context?, mzPushMessage: MzPushMessage?) {
        super.onNotificationArrived(context, mzPushMessage)
    }

    /**
     * 通知点击回调方法
     */
    override fun onNotificationClicked(context: Context?, mzPushMessage: MzPushMessage?) {
        super.onNotificationClicked(context, mzPushMessage)
    }

    /**
     * 注销状态回调方法
     */
    override fun onUnRegisterStatus(context: Context?, unRegisterStatus: UnRegisterStatus?) {

    }

    override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
        // code is compared as the text 200. A null status makes the safe call yield null, which
        // fails the comparison, so nothing is reported.
        if ("200" == registerStatus?.code) {
            val map = LinkedHashMap<String, String>()
            // pushId!! throws if the SDK reports code 200 without a push id.
            map["meizu_token"] = registerStatus!!.pushId!!
            ChannelTokens.store.setMeizuToken(registerStatus.pushId)
            // MeizuRegisterCallback ignores the outcome, so the stored token stays either way.
            UserApi.registerPush(context, map, MeizuRegisterCallback())
        }
    }

    override fun onSubTagsStatus(context: Context?, subTagsStatus: SubTagsStatus?) {
    }

    override fun onSubAliasStatus(context: Context?, subAliasStatus: SubAliasStatus?) {
    }

    override fun onPushStatus(context: Context?, pushSwitchStatus: PushSwitchStatus?) {

    }
}
