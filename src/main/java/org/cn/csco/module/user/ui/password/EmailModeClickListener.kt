/*
 * Switches to email recovery by relaunching FindPassword with type email and finishing this
 * instance.
 */
package org.cn.csco.module.user.ui.password

import android.view.View

internal class EmailModeClickListener(private val activity: FindPassword) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(FindPassword.createIntent(activity, "email"))
        activity.finish()
    }
}
