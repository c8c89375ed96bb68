/*
 * Opens the subscription web page through ProfileFragment.openWebPage, passing a fixed title and
 * relative path.
 */
package org.cn.csco.module.profile.ui

import android.view.View

internal class SubscribeClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileFragment.openWebPage(fragment, "我的订阅", "mobile/my-subscribe?token=")
    }
}
