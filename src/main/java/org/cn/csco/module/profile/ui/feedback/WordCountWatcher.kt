/*
 * Keeps the feedback screen's counter showing the current length against 500, updating only after
 * each edit.
 */
package org.cn.csco.module.profile.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import kotlinx.android.synthetic.main.activity_feedback.*

class WordCountWatcher internal constructor(val feedback: Feedback) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, 12 typed characters display as 12/500.
        feedback.textNumAailable.text = String.format("%s/500", s?.length)
    }
}
