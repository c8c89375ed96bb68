/*
 * A clickable span used for the policy text, drawn with the default link style but without an
 * underline.
 */
package org.cn.csco.module.user.ui.regist

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PolicySpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {

    }

}
