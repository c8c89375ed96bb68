/*
 * Lets the permission library resume or abandon the avatar permission request on the user info
 * screen. The screen is held weakly, and both calls do nothing once it is gone.
 */
package org.cn.csco.module.user.ui.info

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ActivityPermissionRequest(target: JUserInfoActivity) : PermissionRequest {

    private val targetRef = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        // Request code 2 is the code that the result handler in AvatarPermissions checks.
        ActivityCompat.requestPermissions(target, getPermissions(), 2)
    }

    override fun cancel() {
        val target = targetRef.get() ?: return
        target.showPermissionSettingsDialog()
    }
}
