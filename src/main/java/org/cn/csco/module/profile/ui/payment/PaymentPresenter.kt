package org.cn.csco.module.profile.ui.payment

/**
 * One list per kind of payment; the results come back through PaymentView.
 */
interface PaymentPresenter {
    fun loadUser()
    fun loadMeeting()
    fun loadShop()
}
