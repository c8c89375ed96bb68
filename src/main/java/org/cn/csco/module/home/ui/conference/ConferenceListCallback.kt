/*
 * Receives one page of conferences for the presenter and hands it to the view: page 1 replaces the
 * list and any later page goes to showMoreConferences.
 */
package org.cn.csco.module.home.ui.conference

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.AcademicConference

class ConferenceListCallback(
    private val presenter: ConferencePresenterImpl,
    private val page: Int
) : BaseSubscriber<List<AcademicConference>>() {


    override fun onComplete() {
        presenter.view.hideLoading()
    }

    /**
     * An error ends in the view's error layout instead of hideLoading.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showError()
    }

    override fun onNext(t: List<AcademicConference>?) {
        // A null list is skipped, and only a non-null result reaches the view.
        t?.let {
            if (page == 1) {
                presenter.view.showConferences(it)
            } else {
                presenter.view.showMoreConferences(it)
            }
        }
    }


}
