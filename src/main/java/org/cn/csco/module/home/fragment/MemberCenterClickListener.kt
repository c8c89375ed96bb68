/*
 * On click, opens the member-center page titled 会议课件, passing the current session token for the
 * path's trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class MemberCenterClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.openUrl("会议课件", "mobile/member_center/member-center?token=", UserSession.getToken())
    }
}
