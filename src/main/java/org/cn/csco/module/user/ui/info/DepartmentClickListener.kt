/*
 * Opens the shared selection screen, titled with the department string and set to TYPE_MAJOR; its
 * answer returns under request code 1002.
 */
package org.cn.csco.module.user.ui.info

import android.view.View
import org.cn.csco.R
import org.cn.csco.module.user.ui.select.SelectActivity

internal class DepartmentClickListener internal constructor(private val activity: UserInfoActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivityForResult(SelectActivity.createIntent(activity, activity.getString(R.string.department), SelectActivity.TYPE_MAJOR), 1002)
    }
}
