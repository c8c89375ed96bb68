/*
 * Switches the host activity's window between landscape fullscreen and normal portrait when the
 * web chrome client reports that a video entered or left fullscreen. It then forwards the new
 * state to the fragment's optional listener.
 */
package org.cn.csco.module.home.ui.vip

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import org.cn.csco.module.webview.VideoEnabledWebChromeClient

internal class FullscreenToggleListener(private val fragment: VipCenterFragment)
    : VideoEnabledWebChromeClient.FullscreenToggleListener {
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        if (isFullscreen) {
            // Flags are OR-ed into the current attributes and assigned back to the window so the
            // change applies; keep-screen-on stops the display sleeping during playback.
            val attrs = fragment.activity!!.window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            fragment.activity!!.window.attributes = attrs
            fragment.activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            fragment.activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            // Clears exactly the two flags set on entry and leaves any other window flags
            // untouched.
            val attrs = fragment.activity!!.window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            fragment.activity!!.window.attributes = attrs
            fragment.activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            fragment.activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The listener is optional; when it is null, only the window changes happen.
        if (fragment.fullScreenChangedListener != null) {
            fragment.fullScreenChangedListener!!.onFullScreenChanged(isFullscreen)
        }
    }
}
