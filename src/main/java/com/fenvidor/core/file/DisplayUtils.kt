package com.fenvidor.core.file

import android.content.Context

object DisplayUtils {

    /**
     * Height in px of the system status bar, 0 when unknown.
     */
    fun getStatBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
