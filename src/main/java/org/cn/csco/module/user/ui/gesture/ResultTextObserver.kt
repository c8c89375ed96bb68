/*
 * Shows each new hint from the view model, with any coloured spans, in the result text view, and
 * looks the view up again on every change.
 */
package org.cn.csco.module.user.ui.gesture

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.lifecycle.Observer
import csco.org.cn.csco.R

class ResultTextObserver(private val activity: SetGestureActivity) : Observer<SpannableStringBuilder> {


    override fun onChanged(builder: SpannableStringBuilder?) {
        val result = activity.findViewById<TextView>(R.id.textResult)
        result.text = builder
    }
}
