/*
 * Routes taps on the profile screen. The avatar goes through the permission-checked avatar flow;
 * every other row starts a picker activity for result. Each request code here must match a branch
 * in JUserInfoActivity.onActivityResult: 1000 for title, 1001 for company, 1002 for department and
 * 1003 for field.
 */
package org.cn.csco.module.user.ui.info

import android.content.Intent
import android.view.View
import org.cn.csco.R
import org.cn.csco.module.user.ui.company.CompanyActivity
import org.cn.csco.module.user.ui.select.SelectActivity

class JUserInfoClickListener(private val activity: JUserInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Views with any other id are ignored.
        when (v.id) {
            R.id.image_avatar -> {
                activity.getAvatarWithPermissionCheck()
            }
            R.id.rl_company -> {
                // Company uses its own activity rather than the shared SelectActivity launcher.
                activity.startActivityForResult(
                    Intent(activity, CompanyActivity::class.java),
                    1001
                )
            }
            R.id.rl_department -> {
                activity.startActivityForResult(
                    SelectActivity.launcher.createIntent(activity, activity.getString(R.string.department), SelectActivity.TYPE_MAJOR),
                    1002
                )
            }
            R.id.rl_field -> {
                // This is the only picker launched with the extra arguments "multiple" and 3.
                activity.startActivityForResult(
                    SelectActivity.launcher.createIntent(
                        activity,
                        activity.getString(R.string.field),
                        SelectActivity.TYPE_SPECIALITY,
                        "multiple",
                        3
                    ),
                    1003
                )
            }
            R.id.rl_title -> {
                activity.startActivityForResult(
                    SelectActivity.launcher.createIntent(activity, activity.getString(R.string.tech_title), SelectActivity.TYPE_TITLE),
                    1000
                )
            }
        }
    }
}
