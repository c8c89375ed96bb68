/*
 * Dialog callback that dismisses the dialog and then requests fine and coarse location permissions
 * for the activity under request code 100; the result arrives in the activity's permission
 * callback with that code.
 */
package org.cn.csco.module.live.ui.livingsection

import android.Manifest
import androidx.core.app.ActivityCompat
import com.afollestad.materialdialogs.MaterialDialog

internal class LocationPermissionAction(private val activity: LiveWebViewActivity) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            , 100
        )
    }
}
