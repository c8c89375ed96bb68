/*
 * Opens the shared selection screen, titled with the tech title string and set to TYPE_TITLE; its
 * answer returns under request code 1000.
 */
package org.cn.csco.module.user.ui.info

import android.view.View
import org.cn.csco.R
import org.cn.csco.module.user.ui.select.SelectActivity

internal class TechTitleClickListener internal constructor(private val activity: UserInfoActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivityForResult(SelectActivity.createIntent(activity, activity.getString(R.string.tech_title), SelectActivity.TYPE_TITLE), 1000)
    }
}
