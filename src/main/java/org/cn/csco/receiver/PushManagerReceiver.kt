/*
 * Logs the push_value string array of any broadcast with action push_message, under the label from
 * pushManager. It does so only while the Context that pushManager references is still reachable.
 */
package org.cn.csco.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenvidor.core.file.Logger

class PushManagerReceiver:BroadcastReceiver() {

    /**
     * This must be assigned before the first matching broadcast; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pushManager: ContextHolder

    override fun onReceive(context: Context?, intent: Intent?) {
        if ("push_message" == intent?.action) {
            if (pushManager.getContextRef().get() != null) {
                val data = intent!!.getStringArrayExtra("push_value")
                Logger.e(pushManager.getLabel(),data)
            }
        }
    }
}
