package org.cn.csco.module.base

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private val permissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private var pendingGrant: GrantableRequest? = null

/**
 * Grants request at once when the camera and storage are allowed; else keeps it for
 * onPermissionResult and asks the system with code 0.
 */
fun PermissionActivity.grantWithPermissionCheck(request: GrantableRequest) {
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        request.grant()
    } else {
        pendingGrant = request
        ActivityCompat.requestPermissions(this, permissions, 0)
    }
}

fun onPermissionResult(activity: PermissionActivity, requestCode: Int, result: IntArray) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*result)) {
                pendingGrant?.grant()
            }
            pendingGrant = null
        }
    }
}
