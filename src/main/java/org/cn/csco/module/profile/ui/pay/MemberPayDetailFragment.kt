/*
 * Shows a payable item's title, description, price, sum, unit and number and starts its payment. A
 * PayContract presenter does the work and calls back through the PayDetailView methods below.
 * Arguments from newInstance are read in onCreateView. onActivityCreated then builds the
 * presenter, the loading/retry manager and the click listeners, and starts loadDetail. Listeners
 * and PayHandler reach the private presenter, layout manager and pay type through the companion
 * getters. Payment result codes reach PayHandler, which may open the result page under request
 * code 1000, and an OK result from that page runs the pay button's click again.
 */
package org.cn.csco.module.profile.ui.pay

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
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenvidor.core.file.Logger
import com.fenvidor.core.file.ToastUtil
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import csco.org.cn.csco.R
import org.cn.csco.module.base.BaseFragment
import java.lang.ref.WeakReference

/**
 * Pay detail screen driven by the presenter through PayDetailView. The pay button stays disabled
 * from a click until PayHandler receives a result code, onActivityResult re-enables it, or the
 * order reaches no payment (enablePay).
 */
class MemberPayDetailFragment :BaseFragment(),PayDetailView{

    /**
     * Read from the "id" argument, or an empty string when the fragment has no arguments.
     */
    private var payId:String?=null
    /**
     * Read from the "type" argument, or -1 without arguments. Type 1 shows the rlNUmber row, and
     * launchResultPage passes the value to PayResultActivity.
     */
    private var payType:Int?=null
    /**
     * Both lateinit fields are assigned in onActivityCreated, so the companion getters and
     * onDestroy throw if they run before it.
     */
    private lateinit var mLayoutMgr:LoadingAndRetryManager
    private lateinit var mPresenter:PayContract

    companion object {
        /**
         * Keeps id and type in the arguments bundle, which Android restores when it re-creates the
         * fragment.
         */
        fun newInstance(id: String?, type: Int): MemberPayDetailFragment {
            val fragment = MemberPayDetailFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Holds the fragment only weakly, so it does not keep the fragment alive. Once the
         * fragment is collected, get() returns null and the page launch and button reset are
         * skipped.
         */
        class PayHandler(private val reference:WeakReference<MemberPayDetailFragment>): Handler(){
            override fun handleMessage(msg: Message) {
                // Codes 0, -1 and -3 open the result page and show a toast, while -2 and any other
                // code only show a toast. For example, msg.what = -2 gives a cancel toast and a
                // log entry, and no page opens.
                val result = when(msg.what){
                    0 -> {
                        launchResultPage()
                        "支付成功"
                    }
                    -1 -> {
                        launchResultPage()
                        "通用错误"
                    }
                    -2 -> "取消支付"
                    -3 -> {
                        launchResultPage()
                        "发送失败"
                    }
                    else -> "未知错误"
                }
                ToastUtil.show(result)
                Logger.log("result",msg.what)
                // Runs for every code, so the button disabled in MemberPayClickListener is enabled
                // again even when no result page opens.
                reference.get()?.view?.findViewById<Button>(R.id.btnPay)?.isEnabled = true
            }

            /**
             * Opens PayResultActivity with the presenter's orderNo and the pay type under request
             * code 1000, which onActivityResult matches. TextUtils.isEmpty covers both a null and
             * an empty orderNo, so either case opens nothing.
             */
            private fun launchResultPage(){
                val fragment = reference.get()
                if(fragment != null) {
                    val orderId = getPresenter(fragment).orderNo
                    if (TextUtils.isEmpty(orderId)){
                        return
                    }
                    val intent = PayResultActivity.createIntent(
                            fragment.context!!,
                            getPresenter(fragment).orderNo!!,
                            getPayType(fragment)!!)
                    fragment.startActivityForResult(intent, 1000)
                }
            }
        }

        /**
         * These getters let the listeners and PayHandler in this package read the private fields.
         */
        fun getLayoutManager(fragment: MemberPayDetailFragment):LoadingAndRetryManager{
            return fragment.mLayoutMgr
        }

        fun getPresenter(fragment: MemberPayDetailFragment):PayContract{
            return fragment.mPresenter
        }

        fun getPayType(fragment: MemberPayDetailFragment):Int?{
            return fragment.payType
        }
    }

    override fun showTitle(string: String?) {
        requireView().findViewById<TextView>(R.id.textPayTitle).text = string
    }

    override fun showDescription(string: String?) {
        requireView().findViewById<TextView>(R.id.textDescription).text = string
    }

    override fun showPrice(string: String?) {
        requireView().findViewById<TextView>(R.id.textPrice).text = string
    }

    override fun showSum(string: String?) {
        requireView().findViewById<TextView>(R.id.textSum).text = string
    }

    override fun showUnit(string: SpannableString?) {
        requireView().findViewById<TextView>(R.id.textUnit).text = string
    }

    override fun showNumber(integer: Int?) {
        requireView().findViewById<TextView>(R.id.textNumber).text = integer.toString()
    }

    /**
     * These three switch the page between its loading, content and error states through the retry
     * manager.
     */
    override fun showLoading() {
        mLayoutMgr.showLoading()
    }

    override fun showContent() {
        mLayoutMgr.showContent()
    }

    override fun showError() {
        mLayoutMgr.showError()
    }

    /**
     * Enables the button that MemberPayClickListener disabled, without waiting for a handler
     * message.
     */
    override fun enablePay() {
        requireView().findViewById<Button>(R.id.btnPay).isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter only when the fragment itself is destroyed, since onDestroyView
        // does nothing beyond super.
        mPresenter.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are read here, before onActivityCreated uses payType.
        payId = if (arguments != null) arguments!!.getString("id") else ""
        payType = if (arguments != null) arguments!!.getInt("type") else -1
        return inflater.inflate(org.cn.csco.R.layout.fragment_pay_detail,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both branches build the same presenter. Type 1 only also shows the rlNUmber row, whose
        // number the plus and minus icons change.
        if(payType == null || payType != 1){
            mPresenter = PayPresenter(this,PayHandler(WeakReference(this)),provider)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlNUmber).visibility = View.VISIBLE
            mPresenter = PayPresenter(this,PayHandler(WeakReference(this)),provider)
        }
        // Assigned before loadDetail so that showLoading, showContent and showError, which read
        // it, work if the presenter calls them while loading.
        mLayoutMgr = LoadingAndRetryManager.generate(this,EmptyViewCallback(this))
        requireView().findViewById<Button>(R.id.btnPay).setOnClickListener(MemberPayClickListener(this))
        requireView().findViewById<ImageView>(R.id.icPlus).setOnClickListener(MemberPlusClickListener(this))
        requireView().findViewById<ImageView>(R.id.icMinus).setOnClickListener(MemberMinusClickListener(this))
        mPresenter.loadDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK for request 1000. It enables the button and clicks it in code, so
        // MemberPayClickListener disables it again and calls pay() a second time.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1000){
                requireView().findViewById<Button>(R.id.btnPay).isEnabled = true
                requireView().findViewById<Button>(R.id.btnPay).performClick()
            }
        }
    }
}
