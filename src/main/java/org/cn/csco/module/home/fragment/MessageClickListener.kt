/*
 * On a click, opens MessageActivity, then clears the launcher badge, then asks the fragment to
 * mark messages as read, in that order.
 */
package org.cn.csco.module.home.fragment

import android.content.Intent
import android.view.View
import org.cn.csco.module.home.ui.message.MessageActivity
import org.cn.csco.receiver.BadgeUpdater

internal class MessageClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // context!! throws if the fragment is no longer attached when the click arrives.
        val context = fragment.context!!
        val intent = Intent(context, MessageActivity::class.java)
        fragment.startActivity(intent)

        BadgeUpdater.clearBadge(fragment.context)

        fragment.markMessageRead()
    }
}
