/*
 * Delivers one page of schedules to the view, where page is the page number requested and is fixed
 * when the callback is created. Page 1 replaces the list and reports empty or failed loads, while
 * later pages only append.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.schedule.repository.model.Schedule

class LoadSchedulesCallback(private val presenter: SchedulePresenter, private val page: Int) : BaseSubscriber<List<Schedule>>() {

    override fun onFinish() {
        presenter.mView.finishLoading()
    }

    override fun onEmpty() {
        if (page == 1) {
            presenter.mView.showEmpty("")
        }
    }

    override fun onFailed() {
        if (page == 1) {
            presenter.mView.showError("")
        }
    }

    override fun onSuccess(result: List<Schedule>?) {
        var isEmpty = result == null || result.size == 0
        // Emptiness counts only on page 1: an empty later page still reaches appendSchedules with
        // no rows, and a null later page changes nothing.
        isEmpty = isEmpty && page == 1
        if (isEmpty) {
            presenter.mView.setSchedules(emptyList())
            presenter.mView.showEmpty("暂无日程提醒")
        } else if (result != null) {
            if (page == 1) {
                presenter.mView.setSchedules(result)
            } else {
                presenter.mView.appendSchedules(result)
            }
        }
    }

}
