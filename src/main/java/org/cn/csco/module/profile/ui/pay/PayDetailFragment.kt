/*
 * Shows one payment item, lets the user choose a quantity and places a pay order for it.
 * onActivityCreated wires the listeners, builds the quantity stream and starts loadDetail, and
 * DetailCallback then fills payDetail. Plus and minus taps flow through amountEmitter into
 * AmountConsumer. Paying goes through pay and OrderCallback to the WeChat bridge, whose result
 * reaches PayResultHandler.
 */
package org.cn.csco.module.profile.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenvidor.core.file.Logger
import com.fenvidor.core.file.ToastUtils
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_pay_detail.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.payment.api.PaymentRepository
import org.cn.csco.module.user.repository.model.PayDetail

class PayDetailFragment : BaseFragment() {

    internal lateinit var loadingManager: LoadingAndRetryManager
    internal var detailId: String? = null
    /**
     * Stays null until a detail loads; while it is null, AmountConsumer ignores steps and
     * computeTotal prices at zero.
     */
    internal var payDetail: PayDetail? = null
    /**
     * Set by AmountSource when the stream is subscribed; before that, the safe call drops plus and
     * minus taps.
     */
    internal var amountEmitter: FlowableEmitter<Int>? = null
    private var amountSubscription: Disposable? = null

    companion object {
        fun newInstance(id: String?): PayDetailFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = PayDetailFragment()
            fragment.arguments = args
            return fragment
        }

        // Turns the pay result codes into a toast and opens the result screen where needed
        class PayResultHandler(private val viewRef: WeakReference<PayDetailFragment>, private val orderId: String) : Handler() {
            /**
             * Does nothing once the fragment is gone or detached. Otherwise it re-enables pay and
             * shows a toast for the code; codes 0, -1 and -3 also open the result screen.
             */
            override fun handleMessage(msg: Message) {
                val fragment = viewRef.get() ?: return
                fragment.activity ?: return
                val activity = fragment.activity
                fragment.btnPay.isEnabled = true
                val message = when (msg.what) {
                    0 -> {
                        startResultActivity(activity!!)
                        "支付成功"
                    }
                    -1 -> {
                        startResultActivity(activity!!)
                        "通用错误"
                    }
                    -2 -> "取消支付"
                    -3 -> {
                        startResultActivity(activity!!)
                        "发送失败"
                    }
                    else -> "未知错误"
                }
                ToastUtils.show(message)
                Logger.log("result", msg.what)
            }

            private fun startResultActivity(activity: FragmentActivity) {
                val intent = PayResultActivity.createIntent(activity, orderId, 0)
                // Uses request 1000 so that onActivityResult can place the order again.
                viewRef.get()?.startActivityForResult(intent, 1000)
            }

        }
    }


    /**
     * Text that holds any non-digit gives 0.
     */
    internal fun readNumber(): Int {
        return if (TextUtils.isDigitsOnly(textNumber.text)) {
            Integer.parseInt(textNumber.text.toString())
        } else {
            0
        }
    }


    /**
     * Multiplies the unit price by count. For example, regamount "12.50" with count 3 gives
     * "37.50"; with no detail loaded the price is "0", so the result is "0".
     */
    internal fun computeTotal(count: Int): String {
        val amount = payDetail?.regamount ?: "0"
        val fee = BigDecimal(amount)
        val total = fee.multiply(BigDecimal(count))
        total.setScale(2, BigDecimal.ROUND_HALF_UP)
        return total.toString()
    }

    /**
     * Disables pay until OrderCallback fails or PayResultHandler runs, so one tap places one
     * order.
     */
    internal fun pay(amount: String) {
        showProgress()
        btnPay.isEnabled = false
        PaymentRepository.createPayOrder(detailId.toString(), amount, OrderCallback(this), provider)
    }

    internal fun loadDetail(id: String?) {

        if (id == null) {
            loadingManager.showError()
            return
        }
        loadingManager.showLoading()
        PaymentRepository.getPayDetail(id, DetailCallback(this), provider)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completes the quantity stream before disposing of the subscription.
        amountEmitter?.onComplete()
        amountSubscription?.dispose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingManager = LoadingAndRetryManager.create(this, LoadingCallback(this))
        btnPay.setOnClickListener(PayClickListener(this))
        icPlus.setOnClickListener(PlusClickListener(this))
        icMinus.setOnClickListener(MinusClickListener(this))
        // Subscribing runs AmountSource at once, which stores the emitter. No scheduler is given,
        // so AmountConsumer runs on the clicking thread.
        amountSubscription = Flowable.create(AmountSource(this), BackpressureStrategy.BUFFER).subscribe(AmountConsumer(this))
        var unit = SpannableString("元")
        unit.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorAccent)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textUnit.text = unit
        loadDetail(detailId)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Missing arguments leave an empty id, which loadDetail still requests.
        detailId = if (arguments != null) arguments!!.getString("id") else ""
        return inflater.inflate(R.layout.fragment_pay_detail, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The result screen returned OK, so pay is re-enabled and clicked to place a new
                // order for the current quantity.
                1000 -> {
                    btnPay.isEnabled = true
                    btnPay.performClick()
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
