/*
 * Dialog button action that does nothing, for places that need a callback but no work.
 */
package org.cn.csco.module.user.ui.info

import com.afollestad.materialdialogs.MaterialDialog

internal object DialogNoOpAction : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        // No-Op。
    }
}
