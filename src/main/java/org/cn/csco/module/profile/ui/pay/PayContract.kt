package org.cn.csco.module.profile.ui.pay

/**
 * What the pay detail screens ask of their presenter. The member fee (PayPresenter) and the shop
 * (PayDetailPresenterImpl) each override what their screen uses; the shop keeps its order number
 * behind getOutTradeNo().
 */
interface PayContract {

    val orderNo: String?
        get() = null

    fun loadDetail() {}

    fun increment() {}

    fun decrement() {}

    fun release() {}

    fun onAttach() {}

    fun getOutTradeNo(): String? = null

    fun pay()
}
