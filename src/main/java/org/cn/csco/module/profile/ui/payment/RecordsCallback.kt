package org.cn.csco.module.profile.ui.payment

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.PaymentRecord

/**
 * An empty answer shows the empty view. A failed one shows the retry view unless rows from an
 * earlier load are on screen.
 */
internal class RecordsCallback(private val presenter: PaymentPresenterImpl) : BaseSubscriber<List<PaymentRecord>>() {

    override fun onSuccess(records: List<PaymentRecord>?) {
        if (records.isNullOrEmpty()) {
            presenter.view.showEmpty(null)
        } else {
            presenter.view.showRecords(records.toMutableList())
        }
    }

    override fun onBusinessError() {
        if (presenter.view.isEmpty()) presenter.view.showError(null)
    }

    override fun onRequestFailed() {
        if (presenter.view.isEmpty()) presenter.view.showError(null)
    }

    override fun onFinish() {
        presenter.view.stopRefreshing()
        presenter.view.hideProgress()
    }
}
