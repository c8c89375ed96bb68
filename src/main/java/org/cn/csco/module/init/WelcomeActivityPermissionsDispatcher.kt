package org.cn.csco.module.init

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

private const val REQUEST_COUNTDOWN = 0
private val PERMISSION_COUNTDOWN = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * The splash's permission check: granted, the splash delay starts; asked before and refused, the
 * rationale is shown first; else the system is asked. The app goes on whatever the answer.
 */
object WelcomeActivityPermissionsDispatcher {

    fun countDownWithPermissionCheck(target: WelcomeActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_COUNTDOWN)) {
            target.startSplashDelay()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_COUNTDOWN)) {
            target.showPermissionRationale(CountDownPermissionRequest(target))
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_COUNTDOWN, REQUEST_COUNTDOWN)
        }
    }

    fun handleRequestPermissionsResult(target: WelcomeActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_COUNTDOWN) {
            target.startSplashDelay()
        }
    }

    /**
     * Cancel does nothing here: the rationale dialog restarts the splash itself.
     */
    private class CountDownPermissionRequest(target: WelcomeActivity) : PermissionRequest {
        private val targetRef = WeakReference(target)

        override fun proceed() {
            val target = targetRef.get() ?: return
            ActivityCompat.requestPermissions(target, PERMISSION_COUNTDOWN, REQUEST_COUNTDOWN)
        }

        override fun cancel() {}
    }
}
