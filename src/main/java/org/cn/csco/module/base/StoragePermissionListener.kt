/*
 * Handles the choice made in the image source dialog of a WebViewActivity file chooser: index 0
 * opens the gallery picker, and every other index launches the camera. Before launching, it checks
 * runtime permissions through PermissionUtil. A missing permission ends the request: it shows a
 * message pointing the user to settings, cancels the chooser and resets the activity's file path
 * callback. On success it stores a target URI in the activity's cameraImageUri and starts an
 * activity for result with the activity's gallery or camera request code.
 */
package org.cn.csco.module.base

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import org.cn.csco.custom.support.ImageFileHelper
import org.cn.csco.custom.support.PermissionUtil

internal class StoragePermissionListener(val activity: WebViewActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Option 0 only needs storage read access; the other option also needs write and camera access
        if (which == 0) {
            // Where runtime permissions are not required, the read check is skipped and the picker
            // opens directly.
            if (!PermissionUtil.isRuntimePermissionRequired() || PermissionUtil.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                try {
                    activity.cameraImageUri = ImageFileHelper.createCameraImageUri()
                    // ACTION_PICK on the external images collection lets the user choose an
                    // existing image, and the result comes back under galleryRequestCode.
                    activity.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.galleryRequestCode)
                } catch (e: Exception) {
                    // Any failure in creating the URI or starting the activity lands here. This
                    // includes ActivityNotFoundException when no app handles the intent.
                    e.printStackTrace()
                    activity.showMessage("请去\"设置\"中开启本应用的图片媒体访问权限")
                    activity.cancelFileChooser()
                }
            } else {
                activity.showMessage("请去\"设置\"中开启本应用的图片媒体访问权限")
                activity.cancelFileChooser()
                activity.resetFilePathCallback()
            }
        } else {
            // Where runtime permissions are not required, both checks are skipped and the camera
            // launches directly.
            if (PermissionUtil.isRuntimePermissionRequired()) {
                // Write access is checked before camera access, so when both are missing only the
                // storage message is shown.
                if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.showMessage("请去\"设置\"中开启本应用的图片媒体访问权限")
                    activity.cancelFileChooser()
                    activity.resetFilePathCallback()
                    return
                }
                if (!PermissionUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
                    activity.showMessage("请去\"设置\"中开启本应用的相机权限")
                    activity.cancelFileChooser()
                    activity.resetFilePathCallback()
                    return
                }
            }
            try {
                // A fresh image file is created and its URI is passed as EXTRA_OUTPUT, so the
                // camera app writes the photo there. The same URI is kept on the activity so it
                // can be read after the result.
                activity.cameraImageUri = ImageFileHelper.getUriForFile(ImageFileHelper.createImageFile())
                activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri), activity.cameraRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.showMessage("请去\"设置\"中开启本应用的相机和图片媒体访问权限")
                activity.cancelFileChooser()
            }

        }
    }

}
