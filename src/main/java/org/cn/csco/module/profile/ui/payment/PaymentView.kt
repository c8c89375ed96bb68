package org.cn.csco.module.profile.ui.payment

import org.cn.csco.module.user.repository.model.PaymentRecord

/**
 * RecordsCallback reports each records request through these methods.
 */
interface PaymentView {
    fun hideProgress()
    fun showRecords(records: MutableList<PaymentRecord>)
    fun showEmpty(message: String?)
    fun showError(message: String?)
    fun stopRefreshing()
    fun isEmpty(): Boolean
}
