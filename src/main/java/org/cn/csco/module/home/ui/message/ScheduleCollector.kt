/*
 * Tags each schedule with home item type 0 and appends it to the list the schedule mapper shares
 * with it.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Consumer
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.schedule.repository.model.Schedule

/**
 * 日程集中器
 */
class ScheduleCollector(private val list: MutableList<IHomeItem>) : Consumer<Schedule> {
    override fun accept(schedule: Schedule) {
        schedule.homeItemType = 0
        list.add(schedule)
    }
}
