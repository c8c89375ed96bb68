/*
 * Presenter that loads one page of lives of its type with the current session token. It applies
 * the shared schedulers and result pre-handling, binds the stream to the lifecycle owner, and
 * sends the results to a LivingListObserver created for that page number.
 */
package org.cn.csco.module.live.ui.livingsection

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.live.repository.MeetingLiveApi
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

class LivingPresenter(
    val view: LivingView,
    private val type: String,
    private val provider: LifecycleOwner,
    private val repository: MeetingLiveApi
) : LivingPresenterContract {

    fun loadLives(pageSize: Int, page: Int) {
        // The view is told about every request before it is sent, for a refresh and for a
        // load-more alike.
        view.showLoading()
        repository.getLivingList(type, UserSession.getToken(), pageSize, page)
                .compose(RxUtil.applyScheduler())
                .map(RxUtil.preHandleResult())
                .bindLifecycle(provider)
                .subscribe(LivingListObserver(this, page))
    }
}
