/*
 * Hides the icNoRead unread marker once the mark-read request succeeds. onFinish is left empty, so
 * no other view state changes.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import android.widget.TextView
import csco.org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber

class MessageReadSubscriber internal constructor(private val fragment: HomeFragment) : BaseSubscriber<Any>() {

    override fun onFinish() {

    }

    override fun onSuccess(t: Any) {
        // requireView throws if the fragment's view has already been destroyed when success
        // arrives.
        val icNoRead = fragment.requireView().findViewById<TextView>(R.id.icNoRead)
        icNoRead.visibility = View.GONE
    }
}
