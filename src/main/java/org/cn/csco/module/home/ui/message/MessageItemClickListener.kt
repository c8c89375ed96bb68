/*
 * Routes a tap on a message list row by the adapter's view type for that position. Each branch
 * casts the row item to the model class tied to that type, so the adapter's type and the item's
 * class must agree or the cast throws. Rows open a web page, usually with the session token, or
 * start a detail or list activity. Header rows pick their target by title text, and any unknown
 * view type is ignored.
 */
package org.cn.csco.module.home.ui.message

import android.content.Intent
import android.view.View
import com.fenvidor.core.listener.ItemClickListener
import org.cn.csco.R
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.repository.model.Academic
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.Notice
import org.cn.csco.module.home.repository.model.SystemMsg
import org.cn.csco.module.home.repository.model.TitleItem
import org.cn.csco.module.home.ui.academic.NewsActivity
import org.cn.csco.module.home.ui.conference.ConferencesActivity
import org.cn.csco.module.home.ui.notification.NoticeDetailActivity
import org.cn.csco.module.home.ui.notification.NotificationsActivity
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.prefs.UserSession

internal class MessageItemClickListener(
        internal val fragment: MessageFragment) : ItemClickListener {
    override fun onItemClick(position: Int, v: View?) {
        // item types: 1 live, 99 section header, 3 conference, 4 academic, 5 notice, 6 system message
        val type = fragment.adapter.getItemViewType(position)
        if (type == 1) {
            // Live rows open the item's own URI and pass the session token separately.
            val live = fragment.items[position] as Live
            fragment.openTokenWebPageFor("直播",
                    live.uri,
                    UserSession.getToken())
        } else if (type == 99) {
            // Header rows act on their title text. Any unlisted title does nothing.
            val title = (fragment.items[position] as TitleItem).title
            title?.let {
                when (title) {
                    "会议直播" -> fragment.openWebPageFor("直播", "mobile/meet-live?token=",
                            UserSession.getToken())
                    "日程通知" -> fragment.openWebPageFor("日程通知", "/mobile/my-schedule?token=",
                            UserSession.getToken())
                    "通知公告" -> fragment.startActivity(Intent(fragment.context, NotificationsActivity::class.java))
                    "学术会议" -> fragment.startActivity(Intent(fragment.context, ConferencesActivity::class.java))
                    "学术" -> fragment.startActivity(Intent(fragment.context, NewsActivity::class.java))
                }
            }
        } else if (type == 3) {
            val conference = fragment.items[position] as AcademicConference
            // Builds the page from the conference path, the conference id and the token; for id 42
            // it ends in "mshow/42?token=" followed by the token.
            val url = String.format("%s%s?token=%s", "https://app.society.example/mshow/", conference.id, UserSession.getToken())
            // Requires the fragment to be attached, since a null context throws at the assertion.
            fragment.startActivity(WebViewActivity.createIntent(fragment.context!!, fragment.getString(R.string.acadmic_conference), url))
        } else if (type == 4) {
            val item = fragment.items[position] as Academic
            // Academic rows open the item's own url without a token.
            fragment.startActivity(WebViewActivity.createIntent(fragment.context!!, fragment.getString(R.string.home_academic), item.url))
        } else if (type == 5) {
            val item = fragment.items[position] as Notice
            // Passes the notice fields straight through so the detail screen can render without
            // another request.
            fragment.startActivity(NoticeDetailActivity.createIntent(
                    fragment.context!!,
                    item.title,
                    item.url,
                    item.content,
                    item.published_time,
                    item.source, item.id))
        } else if (type == 6) {
            val item = fragment.items[position] as SystemMsg.SystemData
            if (item != null) {
                // Hands the whole item over, which lets SystemMessageActivity show it without
                // fetching.
                fragment.startActivity(SystemMessageActivity.newIntent(fragment.context!!, item))
            }

        }
    }
}
