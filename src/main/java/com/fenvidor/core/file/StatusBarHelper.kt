/*
 * Activity-typed shortcut to the status bar height lookup in DisplayUtils.
 */
package com.fenvidor.core.file

import android.app.Activity

object StatusBarHelper {

    fun getStatusBarHeight(activity: Activity): Int = DisplayUtils.getStatBarHeight(activity)
}
