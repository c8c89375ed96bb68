/*
 * Gates avatar selection behind camera and storage permissions. If both are held, the picker
 * opens. If the system advises a rationale, a dialog explains first. Otherwise the permissions are
 * requested under code 2, and the result either opens the picker or shows the settings dialog.
 */
package org.cn.csco.module.user.ui.info

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val CAMERA_AND_STORAGE_PERMISSIONS =
    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun getPermissions(): Array<String> {
    return CAMERA_AND_STORAGE_PERMISSIONS
}

fun JUserInfoActivity.getAvatarWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *CAMERA_AND_STORAGE_PERMISSIONS)) {
        openImagePicker()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_AND_STORAGE_PERMISSIONS)) {
        showRationaleDialog(ActivityPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, CAMERA_AND_STORAGE_PERMISSIONS, 2)
    }
}

fun JUserInfoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        2 -> {
            // Opening the picker needs every result in grantResults to be granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openImagePicker()

            } else {
                this.showPermissionSettingsDialog()
            }
        }
    }
}
