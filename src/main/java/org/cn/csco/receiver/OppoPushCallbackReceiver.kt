/*
 * Handles OPPO push service results. A successful registration with a non-empty id is saved in
 * ChannelTokens and reported through UserApi.registerPush under oppo_token. The application
 * context comes from CApplication.self(), because this callback receives no context. The other
 * results are ignored.
 */
package org.cn.csco.receiver

import android.text.TextUtils
import com.heytap.msp.push.callback.ICallBackResultService
import com.fenvidor.core.file.Logger
import org.cn.csco.CApplication
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.ChannelTokens

class OppoPushCallbackReceiver : ICallBackResultService {
    override fun onRegister(responseCode: Int, registerId: String?) {
        Logger.e("oppo", "状态" + responseCode + "   id=" + registerId)
        // Only responseCode 0 counts as success. isEmpty also rules out null, which the !! below
        // relies on.
        if (responseCode == 0 && !TextUtils.isEmpty(registerId)) {
            val map = LinkedHashMap<String, String>()
            map["oppo_token"] = registerId!!
            ChannelTokens.store.setOppoToken(registerId)
            UserApi.registerPush(CApplication.self(), map, OppoRegisterCallback())
        }
    }

    override fun onSetPushTime(responseCode: Int, pushTime: String) {
    }

    override fun onGetPushStatus(responseCode: Int, status: Int) {
    }

    override fun onUnRegister(responseCode: Int) {
    }

    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
    }
}
