/*
 * Shows the outcome of a payment order. It picks one of two repository queries by the "type"
 * argument and lets the matching observer fill the page. onCreateView reads orderId and type.
 * onActivityCreated creates the loading/retry manager, starts the query and wires the btn and
 * btnGo buttons. The companion getters give observers and callbacks access to the private state.
 */
package org.cn.csco.module.profile.ui.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.cn.csco.R
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.payment.api.PaymentRepository

class PayResultFragment: BaseFragment(){
    private lateinit var mLayoutMgr:LoadingAndRetryManager
    private var orderId:String?=null
    private var resultType:Int?=null

    companion object {
        fun newInstance(orderId: String, type: Int): PayResultFragment {
            val fragment = PayResultFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        fun getLayoutManager(fragment: PayResultFragment):LoadingAndRetryManager{
            return fragment.mLayoutMgr
        }

        fun getOrderId(fragment: PayResultFragment):String?{
            return fragment.orderId
        }

        fun getResultType(fragment: PayResultFragment):Int?{
            return fragment.resultType
        }

        /**
         * Runs the same query choice again for callers outside the class.
         */
        fun reload(fragment: PayResultFragment){
            fragment.loadResult()
        }

    }

    private fun loadResult(){
        // Type 0 uses confirmPayment with PayResultObserver, while null or any other value uses
        // queryMemberPayResult with MemberPayResultObserver. For example, arguments without a
        // "type" key give getInt's default 0 and so take the confirmPayment path, but no arguments
        // at all give null and the member path.
        if(resultType == null || resultType != 0){
            observeMemberPayResult()
        } else {
            observePayResult()
        }
    }

    private fun observeMemberPayResult(){
        PaymentRepository.queryMemberPayResult(orderId,MemberPayResultObserver(this),provider)
    }

    private fun observePayResult(){
        PaymentRepository.confirmPayment(orderId,PayResultObserver(this),provider)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        orderId = arguments?.getString("orderId")
        // Stays null only when the fragment has no arguments, because Bundle.getInt returns 0 for
        // a missing key.
        resultType = arguments?.getInt("type")
        return inflater.inflate(R.layout.fragment_pay_result,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created before loadResult because the observers' onSubscribe reads it through
        // getLayoutManager, and the lateinit field throws while still unset.
        mLayoutMgr = LoadingAndRetryManager.generate(this,PayEmptyCallback(this))
        loadResult()
        requireView().findViewById<Button>(csco.org.cn.csco.R.id.btn).setOnClickListener(FinishClickListener(this))
        requireView().findViewById<Button>(csco.org.cn.csco.R.id.btnGo).setOnClickListener(RecordClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
