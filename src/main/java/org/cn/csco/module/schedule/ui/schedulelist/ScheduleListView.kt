/*
 * Callbacks the presenter uses to drive the list: set replaces rows, append adds a page,
 * removeSchedule drops a row by presentation id, and stopLoading and finishLoading end different
 * indicators.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import org.cn.csco.module.base.BaseListener
import org.cn.csco.module.schedule.repository.model.Schedule

interface ScheduleListView : BaseListener {

    fun appendSchedules(schedules: List<Schedule>)

    fun setSchedules(schedules: List<Schedule>)

    fun removeSchedule(presentationId: Int)

    fun showError(msg: String)

    fun showEmpty(msg: String)

    fun stopLoading()

    fun finishLoading()

}
