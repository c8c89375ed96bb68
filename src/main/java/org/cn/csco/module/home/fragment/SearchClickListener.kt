/*
 * On click, opens the full-text-search page titled 检索, passing the current session token for the
 * trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class SearchClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openUrl("检索", "mobile/full-text-search?token=", UserSession.getToken())
    }
}
