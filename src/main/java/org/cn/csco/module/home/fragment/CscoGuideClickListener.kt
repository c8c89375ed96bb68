/*
 * On click, opens the csco-guide page titled CSCO指南课件, the same path CscoCourseClickListener uses,
 * with the session token appended.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class CscoGuideClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("CSCO指南课件", "mobile/csco-guide?token=", UserSession.getToken())
    }
}
