/*
 * Screen that starts a payment for one purchase as soon as its activity is created, and closes the
 * activity when the payment result arrives. onCreateView reads the purchase id and type, and
 * onActivityCreated then builds the presenter and passes it a PayResultHandler that reports the
 * outcome through a weak reference. The pay button stays disabled while an order is pending. The
 * handler, enablePay or a retry enables it again.
 */
package org.cn.csco.module.shop.pay.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvidor.core.file.LogUtil
import com.fenvidor.core.file.Logger
import kotlinx.android.synthetic.main.fragment_shop_pay_detail.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.profile.ui.pay.PayContract
import org.cn.csco.module.profile.ui.pay.PayDetailView
import org.cn.csco.module.profile.ui.pay.PayResultActivity
import java.lang.ref.WeakReference

class ShopPayDetailFragment : BaseFragment(), PayDetailView {

    private var purchaseDetailId = ""
    private var payType: Int? = null
    internal lateinit var mPresenter: PayContract

    companion object {
        /**
         * A null id is stored as null. onCreateView's getString default then turns it into an
         * empty string, so pay() does nothing.
         */
        fun newInstance(id: String?, type: Int): ShopPayDetailFragment {
            val fragment = ShopPayDetailFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

        /**
         * Holds the fragment weakly so a pending message does not keep it alive, and each step
         * checks that the fragment is still there.
         */
        class PayResultHandler(private val weakReference: WeakReference<ShopPayDetailFragment>) : Handler() {
            private fun finishWithResult() {
                val fragment = weakReference.get()
                if (fragment != null) {
                    // PayResultActivity is opened only when an out trade number was recorded. The
                    // activity is finished with RESULT_OK either way.
                    if (!TextUtils.isEmpty(fragment.mPresenter.getOutTradeNo())) {
                        fragment.startActivity(PayResultActivity.createIntent(fragment.context!!, fragment.mPresenter.getOutTradeNo()!!, fragment.payType!!))
                    }
                    fragment.activity!!.setResult(Activity.RESULT_OK)
                    fragment.activity!!.finish()
                }
            }

            private fun finishActivity() {
                val fragment = weakReference.get()
                if (fragment != null) {
                    fragment.activity!!.finish()
                }
            }

            /**
             * Codes 0 and -1 finish with RESULT_OK, -2 and -3 finish the activity without setting
             * a result, and any other code is only logged. In every case the pay button is enabled
             * again.
             */
            override fun handleMessage(msg: Message) {
                val tip: String = when (msg.what) {
                    0 -> {
                        finishWithResult()
                        "支付成功"
                    }
                    -1 -> {
                        finishWithResult()
                        "通用错误"
                    }
                    -2 -> {
                        finishActivity()
                        "取消支付"
                    }
                    -3 -> {
                        finishActivity()
                        "发送失败"
                    }
                    else -> {
                        "未知错误"
                    }
                }
                Logger.log(tip)

                LogUtil.log("result", msg.what)

                val fragment = weakReference.get()
                if (fragment != null) {
                    // btnPay is read null-safely because the view may already be gone when the
                    // message arrives.
                    fragment.btnPay?.isEnabled = true
                }
            }
        }
    }

    override fun showUnit(string: SpannableString?) {

    }

    override fun showNumber(number: Int?) {

    }

    override fun showTitle(title: String?) {

    }

    override fun showDescription(description: String?) {
    }

    override fun showPrice(price: String?) {
    }

    override fun showSum(sum: String?) {
    }

    override fun showEmpty() {
    }

    override fun showContent() {
    }

    override fun enablePay() {
        btnPay.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments
        purchaseDetailId = args?.getString("id", "") ?: ""
        // getInt gives 0 when arguments exist but have no "type" entry. -1 is used only when there
        // are no arguments at all.
        payType = args?.getInt("type") ?: -1

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shop_pay_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter must exist before the click below, because PayClickListener calls its
        // pay(). performClick then starts the order without any user input.
        mPresenter = PayDetailPresenterImpl(this, purchaseDetailId, PayResultHandler(WeakReference(this)), provider)
        btnPay.setOnClickListener(PayClickListener(this))
        btnPay.performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK for request code 1000, the button is enabled again and the payment is
        // attempted once more.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            btnPay.isEnabled = true
            btnPay.performClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
