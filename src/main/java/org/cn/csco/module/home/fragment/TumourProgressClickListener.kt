/*
 * On click, opens the tumor-progress page titled 肿瘤进展, passing the current session token for the
 * trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class TumourProgressClickListener(private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("肿瘤进展", "mobile/tumor-progress?token=", UserSession.getToken())
    }
}
