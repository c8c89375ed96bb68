/*
 * On click, opens the live-play-back page titled 回放专区, passing the current session token for the
 * trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class PlayBackClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("回放专区", "mobile/live-play-back?token=", UserSession.getToken())
    }
}
