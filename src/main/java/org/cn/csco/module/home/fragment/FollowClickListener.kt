package org.cn.csco.module.home.fragment

import android.view.View
import android.widget.TextView
import org.cn.csco.prefs.UserSession

/**
 * The follow button: follows ("add") an expert not yet followed, else unfollows ("cancel"). The
 * button's tag holds whether the expert is followed now.
 */
class FollowClickListener(private val fragment: HomeFragment, private val expertId: Int, private val fansView: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        val status = if (v.tag == true) "cancel" else "add"
        fragment.focusExpertCall(UserSession.getToken(), expertId, status, fansView, v as TextView)
    }
}
