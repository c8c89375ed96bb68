/*
 * Opens the member center web page. renderUserInfo attaches it to rlInfo when isMember is 0.
 */
package org.cn.csco.module.profile.ui

import android.view.View

internal class VipApplyClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileFragment.openWebPage(fragment, "会员中心", "mobile/my-vip?token=")
    }
}
