/*
 * Applies each quantity step to the presenter's count, clamps it to 1..10 and refreshes the total
 * and the number shown.
 */
package org.cn.csco.module.profile.ui.pay

import io.reactivex.functions.Consumer

internal class CountConsumer(private val presenter: PayPresenter) : Consumer<Int> {
    @Throws(Exception::class)
    override fun accept(step: Int?) {
        presenter.count = presenter.count + step!!
        if (presenter.count < 1)
            presenter.count = 1
        // For example, count 10 plus a step of 1 gives 11, which is clamped back to 10.
        if (presenter.count > 10)
            presenter.count = 10
        presenter.view.showSum("合计: " + presenter.calculateTotal() + "元")
        presenter.view.showNumber(presenter.count)
    }
}
