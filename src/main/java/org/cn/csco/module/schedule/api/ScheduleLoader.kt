package org.cn.csco.module.schedule.api

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.schedule.repository.model.Schedule

/**
 * Loads one page of schedules of a type. Takes pageSize before page, the reverse of
 * ScheduleRepository.getSchedules.
 */
object ScheduleLoader {

    fun loadSchedules(token: String?, type: String, pageSize: Int, page: Int, callback: BaseSubscriber<List<Schedule>>, owner: LifecycleOwner) {
        ScheduleRepository.getSchedules(token, type, page, pageSize, callback, owner)
    }
}
