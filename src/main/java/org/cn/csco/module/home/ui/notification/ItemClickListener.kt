/*
 * Opens the detail screen for a tapped notice. position indexes the displayed list, which may be
 * filtered by the keyword, so it matches the adapter's rows. Title, url, content, date, source and
 * id are copied into the intent.
 */
package org.cn.csco.module.home.ui.notification

import android.view.View
import com.fenvidor.core.listener.OnItemClickListener

class ItemClickListener internal constructor(private val activity: NotificationsActivity) : OnItemClickListener {

    override fun onItemClick(position: Int, v: View) {
        val notice = NotificationsActivity.getDisplayedNotices(activity)[position]

        activity.startActivity(NoticeDetailActivity.createIntent(activity, notice.title, notice.url, notice.content, notice.published_time, notice.source, notice.id))

    }
}
