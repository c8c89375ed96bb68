/*
 * Dialog callback that dismisses the dialog it is given and then finishes the live web view
 * activity.
 */
package org.cn.csco.module.live.ui.livingsection

import com.afollestad.materialdialogs.MaterialDialog

internal class ExitConfirmAction(private val activity: LiveWebViewActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
