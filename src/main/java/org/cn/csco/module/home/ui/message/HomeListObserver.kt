/*
 * On success, clears the view's items before showing the new list, so it replaces the old content,
 * then ends the refresh; a null list throws.
 */
package org.cn.csco.module.home.ui.message

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * HomeList Observer
 */
class HomeListObserver(private val presenter: MessagePresenter) : BaseSubscriber<List<IHomeItem>>() {

    override fun onSuccess(list: List<IHomeItem>?) {
        presenter.homeView.clearItems()
        presenter.homeView.showHomeItems(list!!)
        presenter.homeView.stopRefreshing()
    }

    override fun onFinish() {
        presenter.homeView.stopRefreshing()
    }
}
