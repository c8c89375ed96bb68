package org.cn.csco.module.profile.ui.pay

import android.text.SpannableString
import org.cn.csco.module.base.BaseListener

/**
 * Display contract for the pay detail screen; each method sets one part of the view.
 */
interface PayDetailView:BaseListener {

    fun showUnit(unit:SpannableString?)

    fun showNumber(amount:Int?)

    fun showTitle(title:String?)

    fun showDescription(description:String?)

    fun showPrice(price:String?)

    fun showSum(sum:String?)

    override fun showLoading()

    fun showContent()

    fun showProgress()

    fun showEmpty() {}

    fun showError() {}

    /** The pay button places an order again; called when the last one reached no payment. */
    fun enablePay()
}
