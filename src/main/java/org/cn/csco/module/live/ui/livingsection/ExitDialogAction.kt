/*
 * Dialog callback that dismisses the activity's stored dialog, not the one passed in, then
 * finishes the activity.
 */
package org.cn.csco.module.live.ui.livingsection

import com.afollestad.materialdialogs.MaterialDialog

internal class ExitDialogAction(private val activity: LiveWebViewActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.dialog!!.dismiss()
        activity.finish()
    }
}
