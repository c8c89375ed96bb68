/*
 * Dialog button action that resumes the wrapped permission request; with
 * ActivityPermissionRequest, that asks the system again.
 */
package org.cn.csco.module.user.ui.info

import com.afollestad.materialdialogs.MaterialDialog
import permissions.dispatcher.PermissionRequest

internal class PermissionProceedAction(private val request: PermissionRequest) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        request.proceed()
    }
}
