/*
 * Subscriber for one page request: page 1 results replace the list, later pages are appended, and
 * the loading indicators are ended when the request finishes. Business errors and failed requests
 * change the view only for page 1, showing the empty or error state.
 */
package org.cn.csco.module.live.ui.livingsection

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.live.repository.model.Live

class LivingListObserver(private val presenter: LivingPresenter, private val page: Int) : BaseSubscriber<List<Live>>() {

    override fun onNext(value: List<Live>?) {
        if (page == 1) {
            // A null page value throws here, because the non-null assertion is applied before the
            // view is called.
            presenter.view.showFirstPage(value!!)
        } else {
            presenter.view.appendPage(value!!)
        }
    }

    override fun onFinish() {
        presenter.view.hideLoading()
    }

    override fun onBusinessError() {
        if (page == 1) {
            presenter.view.showEmpty()
        }
    }

    override fun onRequestFailed() {
        if (page == 1) {
            presenter.view.showError()
        }
    }
}
