/*
 * Starts ScheduleListActivity through newIntent with argument 0. The !! on context requires the
 * fragment to be attached.
 */
package org.cn.csco.module.profile.ui

import android.view.View
import org.cn.csco.module.schedule.ui.schedulelist.ScheduleListActivity

internal class ScheduleListClickListener(private val fragment: ProfileFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(
            ScheduleListActivity.newIntent(fragment.context!!, 0)
        )
    }
}
