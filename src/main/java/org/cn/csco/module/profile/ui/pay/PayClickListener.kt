/*
 * Pays for the shown quantity at the loaded unit price, passing the total as text.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View

class PayClickListener(private val fragment: PayDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val count = fragment.readNumber()
        val amount = fragment.computeTotal(count)
        fragment.pay(amount)
    }
}
