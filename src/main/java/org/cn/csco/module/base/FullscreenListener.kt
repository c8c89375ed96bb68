/*
 * Switches the hosting WebViewActivity between a fullscreen landscape video mode and its normal
 * portrait layout whenever the web chrome client reports a fullscreen change. Entering sets the
 * fullscreen and keep-screen-on window flags, dims the system bars, forces landscape and hides the
 * app bar. Leaving clears exactly those flags, makes the system UI visible, forces portrait and
 * shows the app bar again.
 */
package org.cn.csco.module.base

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import com.google.android.material.appbar.AppBarLayout
import csco.org.cn.csco.R
import org.cn.csco.module.webview.VideoEnabledWebChromeClient

/**
 * Listener that listens for WebView enters and leaves fullscreen mode
 */
internal class FullscreenListener(private val activity: WebViewActivity) :
    VideoEnabledWebChromeClient.FullscreenToggleListener {

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        if (isFullscreen) {
            val window = activity.window
            window.attributes = window.attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                flags = flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            }
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            // 全屏下,不显示状态栏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val appBar = activity.findViewById<AppBarLayout>(R.id.appBar)
            appBar.visibility = View.GONE
        } else {
            val window = activity.window
            window.attributes = window.attributes.apply {
                // Masking with inv() clears only that bit; for example, flags 0x480 become 0x80
                // here and 0 after the next line, so other window flags survive.
                flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                flags = flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            }
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // 退出全屏,显示状态栏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val appBar = activity.findViewById<AppBarLayout>(R.id.appBar)
            appBar.visibility = View.VISIBLE
        }
    }
}
