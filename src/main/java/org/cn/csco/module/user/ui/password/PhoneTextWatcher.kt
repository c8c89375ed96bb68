/*
 * Watches the phone or email field: it runs the mode's checkPhone, then recomputes submit state
 * from all three fields.
 */
package org.cn.csco.module.user.ui.password

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import csco.org.cn.csco.R

class PhoneTextWatcher(private val activity: FindPassword) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        activity.mPresenter.checkPhone(editable.toString())
        // The edited text is passed directly; the other two fields are read from the views.
        activity.mPresenter.updateSubmitState(
            editable.toString(),
            activity.findViewById<EditText>(R.id.et_auth_code).text.toString(),
            activity.findViewById<EditText>(R.id.et_new_password).text.toString()
        )
    }

}
