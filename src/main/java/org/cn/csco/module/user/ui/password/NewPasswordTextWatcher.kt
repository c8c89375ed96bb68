/*
 * Watches the new-password field: it checks the format through the presenter, then recomputes
 * submit state from all three fields.
 */
package org.cn.csco.module.user.ui.password

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import csco.org.cn.csco.R

class NewPasswordTextWatcher(private val activity: FindPassword) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        activity.mPresenter.checkPasswordFormat(editable.toString())
        // All three fields are read from the views so an edit to any one re-evaluates the same
        // rule.
        activity.mPresenter.updateSubmitState(
            activity.findViewById<EditText>(R.id.et_phone).text.toString(),
            activity.findViewById<EditText>(R.id.et_auth_code).text.toString(),
            activity.findViewById<EditText>(R.id.et_new_password).text.toString()
        )
    }

}
