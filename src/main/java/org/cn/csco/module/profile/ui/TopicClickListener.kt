/*
 * Opens the topic circle web page through ProfileFragment.openWebPage, passing a fixed title and
 * relative path.
 */
package org.cn.csco.module.profile.ui

import android.view.View

internal class TopicClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ProfileFragment.openWebPage(fragment, "我的话题圈", "mobile/my-topic?token=")
    }
}
