/*
 * On click, opens the meet-live page titled 直播专区; LiveSectionClickListener opens the same path
 * under the title 直播.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class LiveClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("直播专区", "mobile/meet-live?token=", UserSession.getToken())
    }
}
