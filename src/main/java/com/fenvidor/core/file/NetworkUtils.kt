/*
 * Sorts the active connection into three codes using the older NetworkInfo API.
 */
package com.fenvidor.core.file

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * 0 no network, 1 Wi-Fi, 2 any other connection (mobile, ethernet...).
     */
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // A network that exists but is not connected counts as none, code 0.
        if (info == null || !info.isConnected) return 0
        return if (info.type == ConnectivityManager.TYPE_WIFI) 1 else 2
    }
}
