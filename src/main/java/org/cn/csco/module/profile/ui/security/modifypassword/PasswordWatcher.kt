/*
 * After each edit of a watched field, ModifyPasswordByPasswordActivity refreshes its submit
 * button. The before and during callbacks do nothing, so the refresh always sees the text as it
 * now stands.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.text.Editable
import android.text.TextWatcher

internal class PasswordWatcher(private val activity: ModifyPasswordByPasswordActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Submit follows whether every field is filled.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.refreshSubmitButton()
    }
}
