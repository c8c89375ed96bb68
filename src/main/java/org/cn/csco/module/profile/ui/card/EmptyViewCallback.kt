/*
 * Configures the card screen's empty view: it replaces the hint text and wires the retry view to
 * refetch the barcode through CardActivity.
 */
package org.cn.csco.module.profile.ui.card

import android.view.View
import android.widget.TextView
import com.fenvidor.core.ui.empty.EmptyCallback
import org.cn.csco.R

class EmptyViewCallback internal constructor(val activity: CardActivity) : EmptyCallback() {

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view!!.findViewById<TextView>(R.id.text_hint).text = "您还未注册过会议"
    }

    override fun bindRetry(retryView: View?) {
        retryView?.setOnClickListener(RetryClickListener(this))
    }
}
