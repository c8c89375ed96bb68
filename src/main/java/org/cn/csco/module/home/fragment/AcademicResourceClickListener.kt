/*
 * On click, asks the fragment to open the academic-resource page titled 学术资源, passing the session
 * token for the trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class AcademicResourceClickListener(private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("学术资源", "mobile/academic-resource?token=", UserSession.getToken())
    }
}
