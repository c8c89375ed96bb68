/*
 * Watches the password field. After each edit it sends the current account text, with the new
 * password, to the presenter's onInputChanged, so the login button tracks both fields.
 */
package org.cn.csco.module.user.ui.login

import android.text.Editable
import android.text.TextWatcher

import kotlinx.android.synthetic.main.activity_account_pwd_login.*

class PasswordWatcher(private val login: AccountLogin) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        AccountLogin.getPresenter(login).onInputChanged(login.et_account.text.toString(), s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
