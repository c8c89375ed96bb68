/*
 * Logs the outcome of a vivo push switch request. State 0 counts as success and logs the current
 * registration id from PushClient, while any other state logs the code as a failure. Both lines
 * use the tag from PushRegistrar.getClassName.
 */
package org.cn.csco.receiver

import android.util.Log
import com.fenvidor.core.file.Logger
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import org.cn.csco.CApplication

object VivoActionListener : IPushActionListener {
    override fun onStateChanged(state: Int) {
        Logger.e("onStateChanged",state)
        Log.e("vivi onStateChanged",state.toString()+"")
        if (state != 0) {
            Log.d(PushRegistrar.getClassName(PushRegistrar.instance), "打开push异常[$state]")
        } else {
            val pushClient = PushClient.getInstance(CApplication.self())
            val regId = pushClient.regId
            Log.d(PushRegistrar.getClassName(PushRegistrar.instance), "打开push成功,regid:$regId")
        }
    }
}
