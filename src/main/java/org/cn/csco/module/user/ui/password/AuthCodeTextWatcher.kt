/*
 * Watches the code field of FindPassword: after each edit it passes the edited text to
 * onPhoneChanged, then recomputes whether reset can be submitted.
 */
package org.cn.csco.module.user.ui.password

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import csco.org.cn.csco.R

class AuthCodeTextWatcher(
    private val activity: FindPassword
) : TextWatcher {

    /**
     * The before and during callbacks are empty; only the settled text is used.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        activity.mPresenter.onPhoneChanged(editable.toString())
        // All three fields are read fresh from the views, so the state reflects the current text
        // in every field.
        activity.mPresenter.updateSubmitState(
            activity.findViewById<EditText>(R.id.et_phone).text.toString(),
            activity.findViewById<EditText>(R.id.et_auth_code).text.toString(),
            activity.findViewById<EditText>(R.id.et_new_password).text.toString()
        )
    }
}
