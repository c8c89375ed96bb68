package org.cn.csco.module.home.ui.message

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.SystemMsg

/**
 * SystemMsg Observer
 *
 */

class SystemMsgObserver(private val presenter: MessagePresenter, private val page: Int) :
    BaseSubscriber<SystemMsg>() {

    override fun onFinish() {
        presenter.homeView.stopRefreshing()
    }

    /**
     * Only page 1 reacts to errors; other pages just stop refreshing in onFinish.
     */
    override fun onBusinessError() {
        if (page == 1) {
            presenter.homeView.finishLoading()
        }
    }

    override fun onRequestFailed() {
        if (page == 1) {
            presenter.homeView.showRetry()
        }
    }

    /**
     * Page 1 clears held items before showing the reply; other pages append. A null reply throws.
     */
    override fun onSuccess(msg: SystemMsg?) {
        if (page == 1) {
            presenter.homeView.clearItems()
            presenter.homeView.showSystemMessages(msg!!)
        } else {
            presenter.homeView.showMoreSystemMessages(msg!!)
        }
    }
}
