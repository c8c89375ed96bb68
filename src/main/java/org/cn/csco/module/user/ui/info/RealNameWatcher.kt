/*
 * Copies the real name into the screen's form data under the "RealName" key after every edit, so
 * the form keeps the current text.
 */
package org.cn.csco.module.user.ui.info

import android.text.Editable
import android.text.TextWatcher

class RealNameWatcher(private val owner: UserInfoViewCallback) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No-Op。
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // No-Op。
    }

    override fun afterTextChanged(s: Editable) {
        JUserInfoActivity.putFormValue(owner.activity, "RealName", s.toString())
    }
}
