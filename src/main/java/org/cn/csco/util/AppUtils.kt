package org.cn.csco.util

import android.os.Build

object AppUtils {

    /**
     * True on Huawei and Honor phones, which get their pushes through HMS.
     */
    @JvmStatic
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", true) || Build.BRAND.equals("honor", true)
}
