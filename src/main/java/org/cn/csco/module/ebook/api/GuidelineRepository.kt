/*
 * Fetches one guideline as text through NetService.createStringApiService, matching GuidelineApi's
 * String return instead of a Result. It then applies RxUtil.applySchedulers, binds to owner and
 * subscribes callback.
 */
package org.cn.csco.module.ebook.api

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.network.NetService
import org.cn.csco.util.RxUtil

class GuidelineRepository {
    companion object {
        fun loadGuideline(token: String, id: String, callback: BaseSubscriber<String>, owner: LifecycleOwner) {
            val observable = NetService.createStringApiService(GuidelineApi::class.java)
                .fetchGuideline(token, id)
                .compose(RxUtil.applySchedulers<String>())
                .bindLifecycle(owner)
            observable.subscribe(callback)
        }
    }
}
