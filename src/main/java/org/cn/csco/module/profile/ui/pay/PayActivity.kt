/*
 * Opens the payment screen by placing a PayDetailFragment into the container for the id in the
 * launching intent's "id" extra.
 */
package org.cn.csco.module.profile.ui.pay

import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class PayActivity : BaseActivity() {

    private fun showDetail(id:String) {
        val fragment = PayDetailFragment.newInstance(id)
        // replace removes any fragment already in the container.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "").commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_detail)
        setPageTitle("缴纳费用")

        showDetail(intent.getStringExtra("id"))
    }
}
