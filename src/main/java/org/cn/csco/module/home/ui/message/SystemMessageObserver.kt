/*
 * Subscriber for a fetched system message: onNext writes date and content into the activity's
 * views and shows the link view only when show_pay_url is 1, as onCreate does for a passed-in
 * message. A null item throws at the assertion, and completion does nothing.
 */
package org.cn.csco.module.home.ui.message

import android.view.View
import android.widget.TextView
import csco.org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.SystemMsg

internal class SystemMessageObserver(
        internal val activity: SystemMessageActivity) : BaseSubscriber<SystemMsg.SystemData>() {
    override fun onComplete() {
    }

    override fun onNext(data: SystemMsg.SystemData?) {
        activity.findViewById<TextView>(R.id.text_date).text = data!!.created_at
        activity.findViewById<TextView>(R.id.text_content).text = data!!.content
        if (data.show_pay_url == 1) {
            activity.findViewById<TextView>(R.id.text_url).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.text_url).visibility = View.GONE
        }

    }
}
