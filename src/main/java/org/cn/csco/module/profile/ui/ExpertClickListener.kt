/*
 * Opens the expert column web page through ProfileFragment.openWebPage, passing a fixed title and
 * relative path.
 */
package org.cn.csco.module.profile.ui

import android.view.View

internal class ExpertClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileFragment.openWebPage(fragment, "专家专栏", "mobile/my-expert?token=")
    }
}
