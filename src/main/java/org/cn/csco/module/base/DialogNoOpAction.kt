/*
 * Dialog button callback whose invoke forwards to an empty onAction, so the button adds no
 * behavior.
 */
package org.cn.csco.module.base

import com.afollestad.materialdialogs.MaterialDialog

class DialogNoOpAction : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        onAction(dialog)
    }

    fun onAction(dialog: MaterialDialog) {

    }
}
