/*
 * Receives a vivo registration token. A non-empty token is saved in ChannelTokens and reported
 * under vivo_token with the application context from CApplication.self(); a null or empty token is
 * dropped.
 */
package org.cn.csco.receiver

import android.text.TextUtils
import com.vivo.push.ups.TokenResult
import com.vivo.push.ups.UPSRegisterCallback
import org.cn.csco.CApplication
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.ChannelTokens

object VivoTokenCallback : UPSRegisterCallback {
    override fun onResult(tokenResult: TokenResult) {

        if(!TextUtils.isEmpty(tokenResult.token)) {
            val map = LinkedHashMap<String, String>()
            val regid = tokenResult.token!!
            map["vivo_token"] = regid
            ChannelTokens.store.setVivoToken(tokenResult.token)
            UserApi.registerPush(CApplication.self(), map, VivoRegisterCallback())
        }
    }

}
