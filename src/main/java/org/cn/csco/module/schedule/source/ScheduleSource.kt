/*
 * Contract for loading one page of schedules that match key, with results sent to rxCallback and
 * bound to owner.
 */
package org.cn.csco.module.schedule.source

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.schedule.repository.model.Schedule

interface ScheduleSource {
    fun loadSchedules(
        key: String?, page: Int, pageSize: Int, owner: LifecycleOwner,
        rxCallback: BaseSubscriber<List<Schedule>>
    )
}
