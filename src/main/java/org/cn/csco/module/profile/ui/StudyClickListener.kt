/*
 * Opens the study web page through ProfileFragment.openWebPage, passing a fixed title and relative
 * path.
 */
package org.cn.csco.module.profile.ui

import android.view.View

internal class StudyClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileFragment.openWebPage(fragment, "我的学习", "mobile/my-study?token=")
    }
}
