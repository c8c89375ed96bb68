package org.cn.csco.module.base

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private val permissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private var pendingGrant: GrantableRequest? = null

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
