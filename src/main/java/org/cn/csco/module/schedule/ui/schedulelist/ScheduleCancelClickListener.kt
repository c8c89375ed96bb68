package org.cn.csco.module.schedule.ui.schedulelist

class ScheduleCancelClickListener(private val fragment: ScheduleListFragment) : ScheduleAdapter.OnCancelClickListener {

    override fun onCancelClick(position: Int) {
        // position is the one captured at bind time, read against the fragment's current list.
        val schedule = fragment.schedules[position]
        fragment.presenter.cancelSchedule(schedule.presentation_id)
    }

}
