/*
 * Each call sends one request with its own callback object. The callback gets this presenter plus
 * the page or the id it concerns, and provider as the lifecycle owner.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.schedule.api.ScheduleRepository as ScheduleApi
import org.cn.csco.module.schedule.source.ScheduleRepository
import org.cn.csco.module.schedule.source.personal.PersonalScheduleSource
import org.cn.csco.prefs.UserSession

/**
 * Loads the signed-in user's schedules page by page and cancels one; results go to mView.
 */
class SchedulePresenter(val mView: ScheduleListView, private val provider: LifecycleOwner) {

    /**
     * Takes pageSize first but passes page before pageSize to the source's loadSchedules, so the
     * argument order differs between the two methods.
     */
    fun loadSchedules(pageSize: Int, page: Int) {
        // Loading goes through the source ScheduleRepository, built by getOrCreate with
        // PersonalScheduleSource, not through the api class imported as ScheduleApi.
        ScheduleRepository.getOrCreate(null, PersonalScheduleSource.instance)
                .loadSchedules(UserSession.token, page, pageSize, provider, LoadSchedulesCallback(this, page))
    }

    fun cancelSchedule(presentationId: Int) {
        // Cancelling uses the api ScheduleRepository, aliased ScheduleApi. The callback receives
        // the id as well as this presenter.
        ScheduleApi.cancelSchedule(presentationId, CancelScheduleCallback(this, presentationId), provider)
    }
}
