/*
 * Gathers the home message feed and the system message list for a HomeItemsView. showLoading
 * builds five requests, for schedules, lives, academic conferences, academics and notices. Each
 * result goes through RxUtil.preHandleResult and then its own mapper, and zip joins all five into
 * one list for HomeListObserver. loadSystemMessages fetches one page through ExpertRepository and
 * hands the result to SystemMsgObserver. Both chains go through RxUtil.applySchedulers and are
 * tied to provider with bindLifecycle before they subscribe.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.Observable
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.home.expert.ExpertRepository
import org.cn.csco.module.home.fragment.HomeItemsView
import org.cn.csco.module.home.fragment.HomeView
import org.cn.csco.module.home.remote.HomeApi
import org.cn.csco.module.meeting.api.MeetingApi
import org.cn.csco.module.schedule.api.ScheduleService
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.AppInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

class MessagePresenter(internal val homeView: HomeItemsView,
                       private val repo: ExpertRepository,
                       private val provider: androidx.lifecycle.LifecycleOwner
) : HomeView {

    /**
     * Despite its name, this starts the whole feed load: the view is told to show loading, then
     * the combined request is built and subscribed.
     */
    override fun showLoading() {
        homeView.showLoading()

        val token = UserSession.store.getToken()
        val scheduleObservable = RetrofitClient.createService(ScheduleService::class.java)
                .getSchedules(token, "home", 2, 1)
                .map(RxUtil.preHandleResult())
                .concatMap(ScheduleMapper)

        // Lives are asked for with named arguments, two items from page 1, and the token is read
        // from the session again.
        val liveObservable = RetrofitClient.createService(MeetingApi::class.java)
                .getLives(token = UserSession.store.getToken(), pageSize = 2, page = 1)
                .map(RxUtil.preHandleResult())
                .concatMap(LiveMapper)

        // The app's version code is sent to the server as a string.
        val academicConferenceObservable = RetrofitClient.createService(HomeApi::class.java)
                .getAcademicConferences(UserSession.store.getToken(), 2, AppInfo.helper.getVersionCode().toString())
                .map(RxUtil.preHandleResult())
                .concatMap(AcademicConferenceMapper)

        // Academics and notices are requested without a token.
        val academicObservable = RetrofitClient.createService(HomeApi::class.java)
                .getAcademics(2)
                .map(RxUtil.preHandleResult())
                .concatMap(AcademicMapper)

        val noticeObservable = RetrofitClient.createService(HomeApi::class.java)
                .getNotices(2)
                .map(RxUtil.preHandleResult())
                .concatMap(NoticeMapper)

        // zip waits for one item from each of the five streams and joins them in order. If any
        // stream fails or emits nothing, HomeListObserver gets no combined list.
        Observable.zip(Observable.zip(scheduleObservable, liveObservable, ListConcatFunction), Observable.zip(academicConferenceObservable, academicObservable, ListConcatFunction), ListConcatFunction).zipWith(noticeObservable, ListConcatFunction)
                .compose(RxUtil.applySchedulers())
                .bindLifecycle(provider)
                .subscribe(HomeListObserver(this))
    }

    /**
     * Does nothing here; nothing in this class calls it.
     */
    override fun hideLoading() {

    }

    override fun loadSystemMessages(pageSize: Int, page: Int) {
        // The view is put into its loading state before the page request, as in showLoading, and
        // the token is read from the session at call time.
        homeView.showLoading()
        // Loads one page of system messages. page is also passed to SystemMsgObserver.
        repo.getSystemMessages(UserSession.store.getToken(), pageSize, page)
                .compose(RxUtil.applySchedulers())
                .map(RxUtil.preHandleResult())
                .bindLifecycle(provider)
                .subscribe(SystemMsgObserver(this@MessagePresenter, page))
    }
}
