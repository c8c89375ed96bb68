/*
 * Opens the member center web page from the VIP center row, with the same title and path as
 * VipApplyClickListener.
 */
package org.cn.csco.module.profile.ui

import android.view.View

internal class VipCenterClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileFragment.openWebPage(fragment, "会员中心", "mobile/my-vip?token=")
    }
}
