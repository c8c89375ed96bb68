/*
 * Does the same job as MemberPayResultObserver for a PayResult returned by confirmPayment. It sets
 * PayResultFragment's texts, icon and buttons from the status. It also switches the loading, error
 * and content states through the fragment's layout manager. The failure reason comes from
 * v_pstring and the amount from v_amount, and the channel shown is a different fixed label.
 */
package org.cn.csco.module.profile.ui.pay

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import csco.org.cn.csco.R
import io.reactivex.disposables.Disposable
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.PayResult

class PayResultObserver(val fragment: PayResultFragment): BaseSubscriber<PayResult?>(){

    @SuppressLint("SetTextI18n")
    override fun onResult(t: PayResult?) {
        // A null result changes nothing on the page.
        if(t != null) {
            // Only status 1 counts as success. It hides the failure texts and btn and shows btnGo.
            if (t.status == 1) {
                fragment.requireView().findViewById<TextView>(R.id.textResult).text =
                        fragment.getString(org.cn.csco.R.string.text_pay_success)
                fragment.requireView().findViewById<TextView>(R.id.textFail).visibility = View.GONE
                fragment.requireView().findViewById<TextView>(R.id.textReason).visibility = View.GONE
                fragment.requireView().findViewById<Button>(R.id.btn).visibility = View.GONE
                fragment.requireView().findViewById<Button>(R.id.btnGo).visibility = View.VISIBLE
                fragment.requireView().findViewById<ImageView>(R.id.icResult).setImageResource(org.cn.csco.R.mipmap.ic_pay_success)
            } else {
                fragment.requireView().findViewById<TextView>(R.id.textResult).text =
                        fragment.getString(org.cn.csco.R.string.text_pay_fail)
                fragment.requireView().findViewById<TextView>(R.id.textFail).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.textReason).visibility = View.VISIBLE
                // Status 0 appends a fixed "not completed" reason and labels btn to go pay. Other
                // statuses append v_pstring and label btn to pay again. Each label is set inside
                // the branch that yields the reason.
                fragment.requireView().findViewById<TextView>(R.id.textReason).append(
                        if (t.status == 0) {
                            fragment.requireView().findViewById<Button>(R.id.btn).text = "去支付"
                            "支付未完成"
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn).text = "重新支付"
                            t.v_pstring
                        })
                fragment.requireView().findViewById<ImageView>(R.id.icResult).setImageResource(org.cn.csco.R.mipmap.ic_pay_fail)
            }
            // append keeps each view's existing text, so a v_amount of 20 adds ":20". The order id
            // shown is the fragment's argument, not a field of the result.
            fragment.requireView().findViewById<TextView>(R.id.textMoney).append(":" + t.v_amount)
            fragment.requireView().findViewById<TextView>(R.id.textTime).append(":" + t.time)
            fragment.requireView().findViewById<TextView>(R.id.textPayChannel).append(":" + "首信易支付")
            fragment.requireView().findViewById<TextView>(R.id.textOrderId).append(":"+PayResultFragment.getOrderId(fragment))
        }
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Loading shows once the subscription starts. onFinish later switches to content, and
        // onError switches to the error view.
        PayResultFragment.getLayoutManager(fragment).showLoading()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        PayResultFragment.getLayoutManager(fragment).showError()
    }

    override fun onFinish() {
        PayResultFragment.getLayoutManager(fragment).showContent()
    }
}
