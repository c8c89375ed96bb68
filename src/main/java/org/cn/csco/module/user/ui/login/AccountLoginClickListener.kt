/*
 * Login button handler: reads the current account and password texts and passes them unchanged to
 * the presenter's login.
 */
package org.cn.csco.module.user.ui.login

import android.view.View

import kotlinx.android.synthetic.main.activity_account_pwd_login.*

class AccountLoginClickListener(private val login: AccountLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        AccountLogin.getPresenter(login).login(login.et_account.text.toString(), login.et_password.text.toString())
    }
}
