package org.cn.csco.module.profile.ui.pay

/**
 * What the pay detail screens ask of their presenter. The member fee (PayPresenter) and the shop
 * (PayDetailPresenterImpl) name their steps differently, so each overrides only its own names.
 */
interface PayContract {

    val orderNo: String?
        get() = null

    fun loadDetail() {}

    fun increment() {}

    fun decrement() {}

    fun release() {}

    fun onAttach() {}

    fun increase() {}

    fun decrease() {}

    fun dispose() {}

    fun getOutTradeNo(): String? = null

    fun pay()
}
