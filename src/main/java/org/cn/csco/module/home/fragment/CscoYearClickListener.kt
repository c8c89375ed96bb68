/*
 * On click, opens the csco-year-list page titled CSCO指南 and hands the fragment the session token
 * for the token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class CscoYearClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("CSCO指南", "mobile/csco-year-list?token=", UserSession.getToken())
    }
}
