/*
 * On click, opens the csco-guide page titled CSCO课件; CscoGuideClickListener opens this same path
 * under a different title.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class CscoCourseClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("CSCO课件", "mobile/csco-guide?token=", UserSession.getToken())
    }
}
