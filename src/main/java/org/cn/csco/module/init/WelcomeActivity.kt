/*
 * Shows the splash screen in portrait with the version name and requests permissions through the
 * generated dispatcher. After a 2.5 second delay it hands control to WelcomeNavigateTask. If the
 * user cancels the rationale dialog, the delay still starts, so the app proceeds without the
 * permission.
 */
package org.cn.csco.module.init

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.baidu.mobstat.StatService
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.cn.csco.R
import org.cn.csco.prefs.AppInfo
import permissions.dispatcher.PermissionRequest

class WelcomeActivity : AppCompatActivity() {
    fun startSplashDelay() {
        // Only completion matters: the single empty item is ignored, and WelcomeNavigateTask runs
        // as the completion action 2500 ms later on the computation scheduler.
        Observable.just("")
                .delay(2500, TimeUnit.MILLISECONDS)
                .subscribe(IgnoreStringConsumer, NoOpErrorConsumer, WelcomeNavigateTask(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_welcome)
        StatService.autoTrace(this)
        (findViewById<View>(R.id.text_version_name) as TextView).let {
            it.text = String.format("V %s", AppInfo.helper.getVersionName())
        }
        WelcomeActivityPermissionsDispatcher.countDownWithPermissionCheck(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to the dispatcher so it can run the granted or denied callbacks.
        WelcomeActivityPermissionsDispatcher.handleRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun restartSplash() {
        startSplashDelay()
    }

    fun showPermissionRationale(request: PermissionRequest) {
        MaterialDialog(this).run {
            title(R.string.title, "权限提醒")
            // The dialog cannot be dismissed, so the user must choose grant or cancel.
            cancelable(false)
            message(R.string.title, getString(R.string.text_permission))
            positiveButton(R.string.title, "授权") {
                request.proceed()
            }
            negativeButton(R.string.title, "取消") {
                request.cancel()
                restartSplash()
            }
        }.show()
    }

}
