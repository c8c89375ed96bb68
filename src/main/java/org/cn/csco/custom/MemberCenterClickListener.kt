/*
 * On click, opens WebViewActivity on the member center page, titled 会员中心 and tagged with
 * ProfileFragment.profileTag. The session token is appended as a query parameter.
 */
package org.cn.csco.custom

import android.view.View
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.profile.ui.ProfileFragment
import org.cn.csco.prefs.UserSession

internal class MemberCenterClickListener(private val profileView: ProfileUserInfoView) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    val title = "会员中心"
    val token = UserSession.store.getToken()
    // The first %s takes the base address and the second takes the token.
    val url = String.format("%smember_center?token=%s", "https://app.member-portal.example/", token)
    profileView.context.startActivity(WebViewActivity.createIntent(profileView.context!!, title, url,
        ProfileFragment.profileTag))
  }

}
