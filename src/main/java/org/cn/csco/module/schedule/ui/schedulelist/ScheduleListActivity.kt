/*
 * Hosts ScheduleListFragment in a fragment container under the my-schedule title. newIntent builds
 * the launching Intent and passes the user id as the "userId" extra.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class ScheduleListActivity : BaseActivity() {

    private var scheduleFragment: ScheduleListFragment? = null

    companion object {

        fun newIntent(context: Context, userId: Int): Intent {
            val intent = Intent(context, ScheduleListActivity::class.java)
            intent.putExtra("userId", userId)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_fragment_container)
        setTitleRes(R.string.my_schedule)
        // The field starts null in each new activity instance, so every onCreate builds a fresh
        // fragment; replace then swaps out any fragment already in the container.
        if (scheduleFragment == null) {
            scheduleFragment = ScheduleListFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, scheduleFragment!!, "schedule")
        transaction.commit()
    }
}
