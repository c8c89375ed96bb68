/*
 * Opens the company screen when the company row is tapped; the answer comes back as an activity
 * result under request code 1001.
 */
package org.cn.csco.module.user.ui.info

import android.content.Intent
import android.view.View
import org.cn.csco.module.user.ui.company.CompanyActivity

internal class CompanyClickListener(private val activity: UserInfoActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // 修改单位。
        activity.startActivityForResult(Intent(activity, CompanyActivity::class.java), 1001)
    }
}
