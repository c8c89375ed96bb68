package org.cn.csco.module.schedule.ui.schedulelist

class ScheduleCancelClickListener(private val fragment: ScheduleListFragment) : ScheduleAdapter.OnCancelClickListener {

    override fun onCancelClick(item: Int) {
        // item is the position captured at bind time, read against the fragment's current list.
        val schedule = fragment.schedules[item]
        fragment.presenter.cancelSchedule(schedule.presentation_id)
    }

}
