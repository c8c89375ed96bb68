package org.cn.csco.module.home.ui.message

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.SystemMsg

/**
 * SystemMsg Observer
 *
 */

class SystemMsgObserver(private val presenter: MessagePresenter, private val type: Int) :
    BaseSubscriber<SystemMsg>() {

    override fun onFinish() {
        presenter.homeView.stopRefreshing()
    }

    /**
     * Only type 1 reacts to errors; other types just stop refreshing in onFinish.
     */
    override fun onBusinessError() {
        if (type == 1) {
            presenter.homeView.finishLoading()
        }
    }

    override fun onRequestFailed() {
        if (type == 1) {
            presenter.homeView.showEmpty()
        }
    }

    /**
     * Type 1 clears held items before showing the reply; other types append. A null reply throws.
     */
    override fun onSuccess(msg: SystemMsg?) {
        if (type == 1) {
            presenter.homeView.stopRefresh()
            presenter.homeView.showSystemMessageDetail(msg!!)
        } else {
            presenter.homeView.showSystemMessage(msg!!)
        }
    }
}
