/*
 * On click, opens the meet-live page titled 直播, the same path LiveClickListener uses, with the
 * session token appended.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class LiveSectionClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openUrl("直播", "mobile/meet-live?token=", UserSession.getToken())
    }
}
