/*
 * Exposes static calls for the schedule endpoints through the companion of an interface, so
 * callers need no instance. Both calls build ScheduleService via NetService and apply RxUtil
 * schedulers. Both also bind to the given LifecycleOwner before subscribing the caller's
 * BaseSubscriber. Only the list call unwraps its Result.
 */
package org.cn.csco.module.schedule.api

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result
import org.cn.csco.module.schedule.repository.model.Schedule
import org.cn.csco.network.NetService
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

interface ScheduleRepository {
    companion object {
        /**
         * ScheduleService expects pageSize before page, so the arguments are reordered here.
         * Swapping them would send each value under the other query name.
         */
        fun getSchedules(token: String?, type: String, page: Int, pageSize: Int, callback: BaseSubscriber<List<Schedule>>, owner: LifecycleOwner) {
            NetService.createApiService(ScheduleService::class.java)
                    .getSchedules(token, type, pageSize, page)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(callback)
        }

        // Passes the raw result on without unwrapping it
        fun cancelSchedule(pid: Int, callback: BaseSubscriber<Result<Any>>, owner: LifecycleOwner) {
            // The type value is fixed to "cancel" for the set-sche endpoint. Without
            // preHandleResult, the callback receives the whole Result envelope and must interpret
            // it itself.
            NetService.createApiService(ScheduleService::class.java)
                    .setSchedule(UserSession.token, "cancel", pid)
                    .compose(RxUtil.applySchedulers())
                    .bindLifecycle(owner)
                    .subscribe(callback)
        }
    }


}
