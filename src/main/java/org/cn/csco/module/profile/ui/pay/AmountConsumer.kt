/*
 * Applies each plus or minus step from the quantity stream to the shown count, never going below
 * 1, then updates the count and total text.
 */
package org.cn.csco.module.profile.ui.pay

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_pay_detail.*

class AmountConsumer(private val fragment: PayDetailFragment):Consumer<Int>{
    override fun accept(t: Int) {

        if (fragment.payDetail == null) {
            return
        }

        val parsed = fragment.readNumber()
        var finalSum:Int = parsed + t
        // For example, 1 minus 1 gives 0, which is kept at 1.
        if (finalSum < 1) {
            finalSum = 1
        }
        val total = fragment.computeTotal(finalSum)
        fragment.textSum.text = String.format("合计:%s元", total)
        fragment.textNumber.text = finalSum.toString()
    }
}
