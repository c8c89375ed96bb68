/*
 * On click, passes the phone and code EditTexts through AuthCodeLogin.getFieldText and hands both
 * results to the presenter's login.
 */
package org.cn.csco.module.user.ui.login

import android.view.View
import android.widget.EditText

import csco.org.cn.csco.R

/**
 * 用户通过手机号和验证码登录
 */
internal class LoginButtonClickListener(private val loginActivity: AuthCodeLogin) : View.OnClickListener {

    /**
     * The fields are looked up again on each click, so the current text is sent.
     */
    override fun onClick(v: View?) {
        AuthCodeLogin.getPresenter(loginActivity).login(
            AuthCodeLogin.getFieldText(loginActivity, loginActivity.findViewById<EditText>(R.id.et_phone)),
            AuthCodeLogin.getFieldText(loginActivity, loginActivity.findViewById<EditText>(R.id.et_auth_code))
        )
    }
}
