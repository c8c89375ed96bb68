/*
 * Handles the choice in the image source dialog for a web upload: item 0 opens the gallery picker
 * and any other item launches the camera. Each branch first checks the runtime permissions it
 * needs. If a permission is missing, or preparing the intent throws, it shows a hint and resets
 * the fragment's pending upload callbacks. In the missing-permission case it also asks for
 * permissions again.
 */
package org.cn.csco.module.home.ui.vip

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import org.cn.csco.custom.support.ImageFileHelper
import org.cn.csco.custom.support.PermissionUtil

class PermissionDialogClickListener internal constructor(private val fragment: VipCenterFragment)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Index 0 is the album entry, which needs only read storage access to pick an existing
        // image.
        if (which == 0) {
            if (PermissionUtil.isRuntimePermissionRequired() &&
                    !PermissionUtil.hasPermission(fragment.activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                fragment.showMessage("请去\"设置\"中开启本应用的图片媒体访问权限")
                fragment.invokeResetUploadCallbacks()
                fragment.invokeRequestPermissions()
                return
            }
            try {
                // cameraUri and pendingIntent are stored on the fragment before launch, and the
                // album request code tells this result apart from the camera's.
                fragment.cameraUri = ImageFileHelper.createCameraUri()
                fragment.pendingIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                fragment.launchIntent(fragment.pendingIntent, fragment.albumRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.showMessage("请去\"设置\"中开启本应用的图片媒体访问权限")
                fragment.invokeResetUploadCallbacks()
            }

        } else {

            // On devices without runtime permissions both checks are skipped and the camera is
            // launched directly.
            if (PermissionUtil.isRuntimePermissionRequired()) {
                if (!PermissionUtil.hasPermission(fragment.activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    fragment.showMessage("请去\"设置\"中开启本应用的图片媒体访问权限")
                    fragment.invokeResetUploadCallbacks()
                    fragment.invokeRequestPermissions()
                    return
                }

                // Storage is checked before the camera, so a user missing both sees the storage
                // hint first.
                if (!PermissionUtil.hasPermission(fragment.activity!!, Manifest.permission.CAMERA)) {
                    fragment.showMessage("请去\"设置\"中开启本应用的相机权限")
                    fragment.invokeResetUploadCallbacks()
                    fragment.invokeRequestPermissions()
                    return
                }
            }

            try {
                val imagePathFile = ImageFileHelper.createImageFile()
                fragment.cameraUri = ImageFileHelper.getUriForFile(imagePathFile)
                fragment.cameraUri = ImageFileHelper.compressImage(fragment.cameraUri)
                // EXTRA_OUTPUT makes the camera app write the full-size photo to cameraUri instead
                // of returning only a thumbnail.
                fragment.pendingIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri)
                fragment.launchIntent(fragment.pendingIntent, fragment.cameraRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.showMessage("请去\"设置\"中开启本应用的相机和图片媒体访问权限")
                fragment.invokeResetUploadCallbacks()
            }

        }
    }

}
