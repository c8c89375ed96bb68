/*
 * On click, passes the phone, code and new-password field text, read at that moment, to the
 * presenter's resetPassword.
 */
package org.cn.csco.module.user.ui.password

import android.view.View
import android.widget.EditText

import csco.org.cn.csco.R

internal class ResetPasswordClickListener(private val activity: FindPassword) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.mPresenter.resetPassword(
            activity.findViewById<EditText>(R.id.et_phone).text.toString(),
            activity.findViewById<EditText>(R.id.et_auth_code).text.toString(),
            activity.findViewById<EditText>(R.id.et_new_password).text.toString()
        )
    }
}
