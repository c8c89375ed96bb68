/*
 * Runs home-screen requests without needing an instance. Each function gets a HomeApi from
 * RetrofitClient.createService and applies RxUtil.applySchedulers. It then maps the Result to its
 * payload with preHandleResult, binds the stream to the given LifecycleOwner and subscribes the
 * caller's BaseSubscriber. The subscriber's type shows that it receives the bare payload rather
 * than the Result.
 */
package org.cn.csco.module.home.remote

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.Banner
import org.cn.csco.module.home.repository.model.Notice
import org.cn.csco.module.home.repository.model.NoticeShare
import org.cn.csco.network.RetrofitClient as NetService
import org.cn.csco.prefs.AppInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

class HomeRemoteRepository {
    /**
     * The loaders live in a companion object, so callers invoke them on HomeRemoteRepository
     * directly.
     */
    companion object {
        /**
         * Banners are requested with only a page size; no token is sent.
         */
        fun loadBanners(
            pageSize: Int,
            callback: BaseSubscriber<List<Banner>>,
            provider: LifecycleOwner
        ) {
            NetService.createService(HomeApi::class.java)
                    .getBanners(pageSize)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(provider)
                    .subscribe(callback)
        }

        fun loadNoticeShare(
            noticeId: Int,
            callback: BaseSubscriber<NoticeShare>,
            provider: LifecycleOwner
        ) {
            NetService.createService(HomeApi::class.java)
                    .getNoticeShare(noticeId)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(provider)
                    .subscribe(callback)
        }

        fun loadNotices(
            pageSize: Int,
            callback: BaseSubscriber<List<Notice>>,
            provider: LifecycleOwner
        ) {
            NetService.createService(HomeApi::class.java)
                    .getNotices(pageSize)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(provider)
                    .subscribe(callback)
        }

        /**
         * Unlike the other loaders, this one reads the token from UserSession, sends the app
         * version code as a string and passes page explicitly instead of relying on the API
         * default.
         */
        fun loadAcademicConferences(
            pageSize: Int,
            page: Int,
            callback: BaseSubscriber<List<AcademicConference>>,
            provider: LifecycleOwner
        ) {
            NetService.createService(HomeApi::class.java)
                    .getAcademicConferences(
                            UserSession.getToken(), pageSize,
                            AppInfo.getVersionCode().toString(), page
                    )
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(provider)
                    .subscribe(callback)
        }
    }
}
