/*
 * Schedule source shared by the whole process that forwards every load to the remote source it was
 * built with. One instance is created on the first getOrCreate call and reused after that.
 */
package org.cn.csco.module.schedule.source

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.schedule.repository.model.Schedule

class ScheduleRepository private constructor(
    private var localSource: ScheduleSource?, private val remoteSource: ScheduleSource
) : ScheduleSource {

    override fun loadSchedules(
        key: String?, page: Int, pageSize: Int, owner: LifecycleOwner,
        rxCallback: BaseSubscriber<List<Schedule>>
    ) {
        remoteSource.loadSchedules(key, page, pageSize, owner, rxCallback)
    }

    companion object {
        @Volatile
        private var INSTANCE: ScheduleRepository? = null
        val instance: ScheduleRepository?
            get() = INSTANCE

        private fun setInstance(repository: ScheduleRepository) {
            INSTANCE = repository
        }

        /**
         * Double-checked creation: the unlocked check skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from both creating one. The arguments
         * of later calls are ignored.
         */
        fun getOrCreate(localSource: ScheduleSource?, remoteSource: ScheduleSource): ScheduleRepository {
            if (ScheduleRepository.instance == null) {
                synchronized(ScheduleRepository::class) {
                    if (ScheduleRepository.instance == null) {
                        ScheduleRepository.setInstance(ScheduleRepository(localSource, remoteSource))
                    }
                }
            }
            return ScheduleRepository.instance!!
        }
    }
}
