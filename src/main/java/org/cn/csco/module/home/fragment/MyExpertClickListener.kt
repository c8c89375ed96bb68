/*
 * On click, opens the my-expert page titled 专家专栏, passing the current session token for the
 * trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class MyExpertClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("专家专栏", "mobile/my-expert?token=", UserSession.getToken())
    }
}
