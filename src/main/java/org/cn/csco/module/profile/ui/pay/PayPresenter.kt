/*
 * Drives the member payment screen. loadDetail fetches the fee detail, whose price becomes amount;
 * increment and decrement push ±1 steps to CountConsumer, which keeps count within 1..10; pay
 * orders amount and count and hands the WeChat data to the fragment's PayHandler.
 */
package org.cn.csco.module.profile.ui.pay

import android.text.TextUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import org.cn.csco.module.payment.api.PaymentRepository
import org.cn.csco.module.user.repository.model.MemberPayDetail
import java.math.BigDecimal

class PayPresenter(val view: PayDetailView,
                   val callback: MemberPayDetailFragment.Companion.PayHandler,
                   private val provider: androidx.lifecycle.LifecycleOwner) : PayContract {

    internal var emitter: Emitter<Int>? = null

    internal var payDetail: MemberPayDetail? = null

    internal var amount: String? = null

    override var orderNo: String? = null

    override fun decrement() {
        emitter?.onNext(-1)
    }

    override fun increment() {
        emitter?.onNext(1)
    }

    override fun release() {
        disposable?.dispose()
    }

    override fun loadDetail() {
        view.showProgress()
        PaymentRepository.getMemberPayDetail(PayDetailCallback(this), provider)
    }

    internal var count: Int = 0

    internal fun calculateTotal(): String {
        if (TextUtils.isEmpty(amount)) {
            return ""
        }

        // For example, amount "120" and count 3 give 360.00; HALF_UP rounds the result to two
        // decimals.
        val result = BigDecimal(amount).multiply(BigDecimal(count)).setScale(2, BigDecimal.ROUND_HALF_UP)
        return result.toString()
    }

    override fun pay() {
        if (!TextUtils.isEmpty(amount)) {
            view.showProgress()
            PaymentRepository.placeMemberOrder(amount!!, count, WeChatOrderCallback(this), provider)
        }
    }

    private var disposable: Disposable? = null

    /**
     * Must stay below the declarations of count and disposable: Kotlin runs initializers in
     * textual order, so an earlier init would have its values overwritten by = 0 and = null.
     */
    init {
        count = 1

        // 数量增减通过事件流传递，由 CountConsumer 处理
        disposable = Flowable.create(CountSubscriber(this), BackpressureStrategy.BUFFER)
                .subscribe(CountConsumer(this))
    }

    companion object
}
