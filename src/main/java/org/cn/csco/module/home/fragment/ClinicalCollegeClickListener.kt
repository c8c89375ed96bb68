/*
 * On click, opens the clinical-college page under tumor-college, titled 专题讲座, with the current
 * session token filling the trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class ClinicalCollegeClickListener(private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("专题讲座", "mobile/tumor-college/clinical-college?token=", UserSession.getToken())
    }
}
