/*
 * RxJava mapper that ignores the incoming tick value and, for each tick, creates a MeetingApi
 * service and requests the current data of the activity's live by its id.
 */
package org.cn.csco.module.live.ui.livingsection

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.cn.csco.module.base.Result
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.module.meeting.api.MeetingApi
import org.cn.csco.network.RetrofitClient

internal class LiveStatusMapper(private val activity: LiveWebViewActivity) : Function<Long, ObservableSource<out Result<Live>>> {

    override fun apply(time: Long): ObservableSource<out Result<Live>> {
        val meetingApi = RetrofitClient.createService(MeetingApi::class.java)
        // The activity's live must already be set here, because the non-null assertion throws
        // otherwise.
        return meetingApi.getLive(id = activity.live!!.id)
    }
}
