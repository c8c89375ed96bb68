/*
 * Shows the loading state and opens the area picker, built with the region row. Dismissing the
 * picker hides the loading state, and confirming a choice writes the region into its text view.
 */
package org.cn.csco.module.user.ui.info

import android.view.View
import android.widget.RelativeLayout
import csco.org.cn.csco.R
import org.cn.csco.custom.AreaPickerDialog

internal class RegionClickListener internal constructor(internal val activity: UserInfoActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // 修改地区。
        activity.showLoading()
        val form = activity.findViewById<RelativeLayout>(R.id.rl_region)
        val picker = AreaPickerDialog(activity, form)
        picker.loadAndShow(activity, RegionDismissAction(this))
        picker.setOnConfirmListener(RegionSelectAction(this))
    }
}
