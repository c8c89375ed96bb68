/*
 * Keeps one push token per vendor in the private "channel_tokens" preferences file. Every public
 * accessor goes through get and set, and CApplication shares one instance through store.
 */
package org.cn.csco.prefs

import android.content.Context

/**
 * The tokens each vendor's push service gave this device; sent to the server with the device.
 */
class ChannelTokens(context: Context) {
    private val prefs = context.getSharedPreferences("channel_tokens", Context.MODE_PRIVATE)

    private fun get(key: String): String? = prefs.getString(key, null)

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a get right
     * after sees the value; a null value removes the key.
     */
    private fun set(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getBaiduChannelId() = get("baidu_channel_id")

    fun setBaiduChannelId(value: String?) = set("baidu_channel_id", value)

    fun getXiaomiRegId() = get("xiaomi_reg_id")

    fun setMiRegId(value: String?) = set("xiaomi_reg_id", value)

    fun getHuaweiToken() = get("huawei_token")

    fun getMeizuToken() = get("meizu_token")

    fun setMeizuToken(value: String?) = set("meizu_token", value)

    fun getVivoToken() = get("vivo_token")

    fun setVivoToken(value: String?) = set("vivo_token", value)

    fun getOppoToken() = get("oppo_token")

    fun setOppoToken(value: String?) = set("oppo_token", value)

    companion object {
        /**
         * Set by CApplication.
         */
        lateinit var store: ChannelTokens
    }
}
