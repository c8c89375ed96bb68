/*
 * On creation, immediately shows an update MaterialDialog whose positive button runs the no-op
 * action and whose negative button dismisses the dialog; the activity sets no layout of its own.
 */
package org.cn.csco.module.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import org.cn.csco.R

/**
 * Activity for APP upgrade
 */
class UpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MaterialDialog(this)
            .title(text = "")
            .message(text = "update")
            .positiveButton(R.string.title, "", DialogNoOpAction())
            .negativeButton(R.string.title, "", DialogDismissAction())
            .show()
    }

    companion object
}
