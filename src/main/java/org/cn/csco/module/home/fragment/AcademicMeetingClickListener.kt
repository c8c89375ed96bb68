/*
 * On click, opens the meeting-list page titled 学术会议 with the current session token. This is the
 * same call MeetingListClickListener makes.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class AcademicMeetingClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("学术会议", "mobile/meeting-list?token=", UserSession.getToken())
    }
}
