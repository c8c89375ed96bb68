/*
 * Starts a presenter search on every edit of the keyword field, passing the field's full current
 * text.
 */
package org.cn.csco.module.user.ui.company

import android.text.Editable
import android.text.TextWatcher

class KeywordWatcher(private val activity: CompanyActivity) :TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Also runs for programmatic setText calls. When the field is cleared, search returns
        // early.
        activity.mPresenter.search(s.toString())
    }
}
