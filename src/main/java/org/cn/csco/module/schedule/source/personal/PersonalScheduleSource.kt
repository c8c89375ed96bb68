/*
 * Schedule source that loads schedules through ScheduleLoader with the fixed "my" argument. It is
 * exposed as a single instance, created the first time instance is read.
 */
package org.cn.csco.module.schedule.source.personal

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.schedule.api.ScheduleLoader
import org.cn.csco.module.schedule.repository.model.Schedule
import org.cn.csco.module.schedule.source.ScheduleSource

class PersonalScheduleSource private constructor() : ScheduleSource {

    override fun loadSchedules(
        key: String?, page: Int, pageSize: Int, owner: LifecycleOwner,
        rxCallback: BaseSubscriber<List<Schedule>>
    ) {
        // ScheduleLoader takes pageSize before page, which is the reverse of this method's
        // parameter order.
        ScheduleLoader.loadSchedules(key, "my", pageSize, page, rxCallback, owner)
    }

    companion object {

        private object Holder {
            val INSTANCE = PersonalScheduleSource()
        }

        val instance: PersonalScheduleSource
            get() = Holder.INSTANCE
    }

}
