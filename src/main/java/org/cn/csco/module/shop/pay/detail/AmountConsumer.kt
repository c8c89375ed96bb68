/*
 * Applies each quantity step from the presenter's stream and clamps the quantity to 1..10, then
 * shows the new total and count. For example, 10 plus 1 stays 10.
 */
package org.cn.csco.module.shop.pay.detail

import io.reactivex.functions.Consumer

internal class AmountConsumer(private val presenter: PayDetailPresenterImpl) : Consumer<Int> {

    override fun accept(step: Int) {
        presenter.quantity += step
        if (presenter.quantity < 1) {
            presenter.quantity = 1
        } else if (presenter.quantity > 10) {
            presenter.quantity = 10
        }

        presenter.view.showSum("合计: " + presenter.computeTotal() + "元")
        presenter.view.showNumber(presenter.quantity)
    }
}
