package org.cn.csco.module.user.ui.info

import android.text.Editable
import android.text.TextWatcher

/**
 * Copies the whole current name into form field "RealName" after each edit.
 */
class NameTextWatcher(private val activity: UserInfoActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        UserInfoActivity.getFormData(activity)["RealName"] = s.toString()
    }
}
