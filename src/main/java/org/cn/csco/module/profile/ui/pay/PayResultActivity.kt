/*
 * Shows the outcome of a payment. onCreate reads the orderId and type extras written by
 * createIntent, titles the page by type, and places a PayResultFragment for them into ll_result.
 */
package org.cn.csco.module.profile.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class PayResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)

        var orderId = intent.getStringExtra("orderId")
        var type = intent.getIntExtra("type", 0)
        // Type 2 is the shop payment; any other value, including the default 0, is titled as
        // meeting fees.
        if (type == 2) {
            setPageTitle("网上商城支付")
        } else {
            setPageTitle("会议缴费")
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.ll_result, PayResultFragment.newInstance(orderId, type), "")
                .commit()
    }

    companion object {
        fun createIntent(context: Context, orderId: String, type:Int): Intent {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("type", type)
            return intent
        }
    }
}
