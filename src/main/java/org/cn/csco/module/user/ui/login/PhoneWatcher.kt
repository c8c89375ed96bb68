/*
 * Watches the phone field on code login, forwarding each new number to the presenter's
 * onPhoneChanged.
 */
package org.cn.csco.module.user.ui.login

import android.text.Editable
import android.text.TextWatcher

import kotlinx.android.synthetic.main.activity_auth_code_login.*

class PhoneWatcher(private val login: AuthCodeLogin): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        AuthCodeLogin.getPresenter(login).onPhoneChanged(s.toString())
        // Keeps the cursor at the end after every change, including the prefill in AuthCodeLogin;
        // throws if s is null.
        login.et_phone.setSelection(s!!.length)
    }
}
