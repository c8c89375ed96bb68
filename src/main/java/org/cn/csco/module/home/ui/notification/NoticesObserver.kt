/*
 * Receives the full notice list for NotificationsActivity. Each result replaces allNotices and is
 * shown directly, and completion ends the recycler view's refresh state.
 */
package org.cn.csco.module.home.ui.notification

import csco.org.cn.csco.R
import org.cn.csco.custom.AppRecyclerView
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.Notice

internal class NoticesObserver(private val activity: NotificationsActivity) : BaseSubscriber<List<Notice>>() {

    /**
     * Ends the pull-to-refresh indicator after a successful load.
     */
    public override fun onComplete() {
        activity.findViewById<AppRecyclerView>(R.id.recyclerView).refreshComplete()
    }

    public override fun onError(e: Throwable) {
        // With no rows shown, the error view appears. Otherwise the rows stay shown.
        if (NotificationsActivity.getDisplayedNotices(activity).size == 0) {
            NotificationsActivity.getLayoutManager(activity).showError()
        } else {
            NotificationsActivity.getLayoutManager(activity).showContent()
        }
    }

    /**
     * The new list replaces the cached full list before display, so later keyword filtering runs
     * on fresh data. A null list throws because of the !!.
     */
    override fun onNext(notices: List<Notice>?) {
        val all = NotificationsActivity.getAllNotices(activity)
        all.clear()
        all.addAll(notices!!)
        // The whole result is shown, even if the keyword box still holds text.
        activity.showNotices(notices)
    }
}
