package org.cn.csco.receiver

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.baidu.android.pushservice.PushManager
import com.heytap.msp.push.HeytapPushManager
import com.vivo.push.PushClient
import com.vivo.push.ups.VUpsManager
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import org.cn.csco.util.AppUtils

/**
 * The vendors' push registration; its class name tags the log lines of their callbacks.
 */
class PushRegistrar private constructor() {
    private val className = PushRegistrar::class.java.simpleName

    /**
     * Registers with the push service of the phone's maker (Baidu's on other phones; Huawei's is switched on by
     * MainActivity) and hands it the app's callbacks. The token comes back to the receivers, which send it to the
     * server. Also listens for the "push_message" broadcast.
     */
    fun register(context: Context) {
        when (Build.MANUFACTURER.lowercase()) {
            "xiaomi" -> {
                Logger.setLogger(context, MiPushLogger())
                MiPushClient.registerPush(context)
            }
            "meizu" -> com.meizu.cloud.pushsdk.PushManager.register(context)
            "vivo" -> {
                val client = PushClient.getInstance(context)
                client.initialize()
                client.turnOnPush(VivoActionListener)
                VUpsManager.getInstance().registerToken(context, VivoTokenCallback)
                VUpsManager.getInstance().turnOnPush(context, VivoTurnCallback)
            }
            "oppo" -> {
                HeytapPushManager.init(context, false)
                HeytapPushManager.register(context, OppoPushCallbackReceiver())
            }
            else -> if (!AppUtils.isHuawei()) PushManager.startWork(context)
        }
        val receiver = PushManagerReceiver().apply { pushManager = ContextHolder(context, className) }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, IntentFilter("push_message"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter("push_message"))
        }
    }

    companion object {
        @JvmField
        val instance = PushRegistrar()

        fun getClassName(registrar: PushRegistrar): String = registrar.className
    }
}
