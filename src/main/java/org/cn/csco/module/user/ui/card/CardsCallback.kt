/*
 * Routes the request outcome to the view: cards on success, content on business error, the error
 * state on failure, and hideLoading on completion.
 */
package org.cn.csco.module.user.ui.card

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.Card

internal class CardsCallback(private val presenter: CardPresenterImpl) : BaseSubscriber<List<Card>>() {

    override fun onSuccess(cards: List<Card>?) {
        // A null body leaves the list and page untouched.
        if (cards != null) {
            presenter.view.showCards(cards)
        }
    }

    override fun onBusinessError() {
        presenter.view.showContent()
    }

    override fun onRequestFailed() {
        presenter.view.showError()
    }

    override fun onComplete() {
        presenter.view.hideLoading()
    }
}
