package org.cn.csco.util

import android.app.Activity

/**
 * Screen size in pixels, taken from the first screen that starts.
 */
object UiUtils {
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set

    @JvmStatic
    fun init(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }
}
