/*
 * Each load method sends one UserApi request for its list. It gives the request a new
 * RecordsCallback, which reports to the screen through view, and passes provider along as the
 * LifecycleOwner.
 */
package org.cn.csco.module.profile.ui.payment

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.account.api.UserApi

class PaymentPresenterImpl(internal val view: PaymentView, private val provider: LifecycleOwner) : PaymentPresenter {

    override fun loadUser() {
        UserApi.getPaymentRecords(RecordsCallback(this), provider)
    }

    override fun loadMeeting() {
        UserApi.getMeetingOrders(RecordsCallback(this), provider)
    }

    override fun loadShop() {
        UserApi.getShopPaymentRecords(RecordsCallback(this), provider)
    }
}
