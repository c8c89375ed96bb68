/*
 * After each edit, the whole code text goes to the presenter of AuthCodeLogin, fetched through
 * AuthCodeLogin.getPresenter. The other two callbacks are empty.
 */
package org.cn.csco.module.user.ui.login

import android.text.Editable
import android.text.TextWatcher

class AuthCodeWatcher(private val login: AuthCodeLogin) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        AuthCodeLogin.getPresenter(login).onAuthCodeChanged(s.toString())
    }
}
