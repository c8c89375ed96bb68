/*
 * Shows a payment screen chosen by the launching intent. The id and type extras written by
 * createIntent are read back in onCreate, and the type picks which detail fragment fills the
 * container and which page title is set. Both fragments receive the same id and type.
 */
package org.cn.csco.module.profile.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.shop.pay.detail.ShopPayDetailFragment

class PayActivityM : BaseActivity() {

    private fun showPayment(id:String, type:Int) {
        // One transaction is built and committed after the branch, so exactly one fragment
        // replaces the container.
        val transaction = supportFragmentManager.beginTransaction()
        // Type 2 selects the shop payment fragment. Any other type, including the default 0, gets
        // MemberPayDetailFragment.
        if (type == 2) {
            setPageTitle("网上商城支付")
            transaction.replace(R.id.container, ShopPayDetailFragment.newInstance(id, type), "")
        } else {
            setPageTitle("缴纳费用")
            transaction.replace(R.id.container, MemberPayDetailFragment.newInstance(id, type), "")
        }

        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_detail)

        showPayment(intent.getStringExtra("id"),
                intent.getIntExtra("type", 0))
    }

    companion object {
        /**
         * The keys "id" and "type" must match those read in onCreate.
         */
        fun createIntent(context: Context, id: String, type:Int): Intent {
            val intent = Intent(context, PayActivityM::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            return intent
        }
    }
}
