package org.cn.csco.receiver

import android.content.Context
import android.os.Build
import org.cn.csco.CApplication
import org.cn.csco.prefs.AppInfo
import org.cn.csco.prefs.UserSession
import java.util.UUID

/**
 * This install as the server knows it: its id, and the fields every device registration sends.
 */
object DeviceInfo {
    /**
     * The Baidu push events seen so far, a timestamped line each (written by BDPushReceiver).
     */
    var devicesToken = ""

    /**
     * An id made on first use and kept for the life of the install.
     */
    @JvmStatic
    fun generateDeviceId(): String {
        val prefs = CApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }

    /**
     * The session token, this install's id, model and the app version; the channel tokens are added by the caller.
     */
    @JvmStatic
    fun buildRequestParams(context: Context?): MutableMap<String, String> = linkedMapOf(
            "token" to UserSession.getToken(),
            "device_id" to generateDeviceId(),
            "device_type" to "android",
            "device_model" to Build.MODEL,
            "version" to AppInfo.getVersionCode().toString())
}
