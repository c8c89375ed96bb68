/*
 * Opens the shared selection screen, titled with the field string and set to TYPE_SPECIALITY; its
 * answer returns under request code 1003.
 */
package org.cn.csco.module.user.ui.info

import android.view.View
import org.cn.csco.R
import org.cn.csco.module.user.ui.select.SelectActivity

internal class FieldClickListener internal constructor(private val activity: UserInfoActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivityForResult(SelectActivity.createIntent(activity, activity.getString(R.string.field), SelectActivity.TYPE_SPECIALITY), 1003)
    }
}
