/*
 * Presenter for the pay detail screen. Quantity changes flow as steps through an Rx stream into
 * AmountConsumer, and pay() places an order whose result OrderCallback turns into a payment
 * request. The fragment's result handler reads back the out trade number recorded here, and
 * release() ends the quantity stream.
 */
package org.cn.csco.module.shop.pay.detail

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import org.cn.csco.module.profile.ui.pay.PayContract
import org.cn.csco.module.profile.ui.pay.PayDetailView
import org.cn.csco.module.member.order.MemberOrderLoader

class PayDetailPresenterImpl(val view: PayDetailView, private var purchaseDetailId: String,
                             val callback: ShopPayDetailFragment.Companion.PayResultHandler,
                             private val provider: LifecycleOwner)
    : PayContract {

    companion object

    private var unitPrice: String? = null
    private var outTradeNo: String? = null
    internal var emitter: Emitter<Int>? = null
    internal var quantity: Int = 1
    private var disposable: Disposable? = null

    /**
     * Subscribing here runs EmitterBinder at once, so the emitter is set before increment() or
     * decrement() can be called. BUFFER keeps every step.
     */
    init {
        disposable = Flowable.create(EmitterBinder(this), BackpressureStrategy.BUFFER)
            .subscribe(AmountConsumer(this))
    }

    /**
     * Returns an empty string when unitPrice is null or empty. Otherwise it returns unit price
     * times quantity; for example, "12.50" and 3 give "37.50".
     */
    internal fun computeTotal(): String {
        return if (TextUtils.isEmpty(unitPrice)) "" else {
            val total = BigDecimal(unitPrice!!).multiply(BigDecimal(quantity))
            total.setScale(2, BigDecimal.ROUND_HALF_UP)
            total.toString()
        }
    }

    override fun onAttach() {
    }

    override fun decrement() {
        emitter?.onNext(-1)
    }

    override fun increment() {
        emitter?.onNext(1)
    }

    /**
     * Does nothing for an empty purchase id, so the loading state is never shown. Otherwise
     * OrderCallback later hides it on error or when no payment is sent.
     */
    override fun pay() {
        if (!TextUtils.isEmpty(purchaseDetailId)) {
            view.showLoading()
            MemberOrderLoader.loadOrder(purchaseDetailId, OrderCallback(this), provider)
        }
    }

    override fun release() {
        disposable?.dispose()
    }

    override fun getOutTradeNo(): String? {
        return this.outTradeNo
    }

    internal fun setOutTradeNo(outTradeNo: String?) {
        this.outTradeNo = outTradeNo
    }
}
