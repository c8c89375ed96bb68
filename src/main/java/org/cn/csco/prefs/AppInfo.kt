package org.cn.csco.prefs

import android.content.Context

/**
 * Version of the installed app, as the requests and the splash screen show it.
 */
class AppInfo {

    class Helper(context: Context) {
        private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        @Suppress("DEPRECATION")
        fun getVersionCode(): Int = packageInfo.versionCode

        fun getVersionName(): String = packageInfo.versionName ?: ""
    }

    companion object {
        /**
         * Set by CApplication.
         */
        lateinit var helper: Helper

        @JvmStatic
        fun getVersionCode(): Int = helper.getVersionCode()

        /**
         * The query parameters every web page gets.
         */
        fun getAppParams(): String = "version=" + helper.getVersionCode()
    }
}
