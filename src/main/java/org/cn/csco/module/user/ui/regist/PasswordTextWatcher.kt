/*
 * Every edit passes the whole password text to checkPassword on the RegisterActivity presenter.
 * The before and during callbacks are empty, so only the settled text is checked.
 */
package org.cn.csco.module.user.ui.regist

import android.text.Editable
import android.text.TextWatcher

class PasswordTextWatcher(private val activity: RegisterActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        RegisterActivity.getPresenter(activity).checkPassword(editable.toString())
    }
}
