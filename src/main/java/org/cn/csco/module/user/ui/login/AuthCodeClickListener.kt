/*
 * Handles the get-code tap, passing the phone field's current text to the presenter's
 * sendAuthCode.
 */
package org.cn.csco.module.user.ui.login

import android.view.View

import kotlinx.android.synthetic.main.activity_auth_code_login.*

class AuthCodeClickListener(private val login: AuthCodeLogin) : View.OnClickListener{
    override fun onClick(v: View?) {
        AuthCodeLogin.getPresenter(login).sendAuthCode(login.et_phone.text.toString())
    }
}
