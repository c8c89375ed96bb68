/*
 * Dialog button callback that dismisses the MaterialDialog it receives; invoke simply forwards to
 * dismissDialog.
 */
package org.cn.csco.module.base

import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissAction : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dismissDialog(dialog)
    }

    fun dismissDialog(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
