package org.cn.csco.module.shop.pay.detail

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class EmitterBinder(private val presenter: PayDetailPresenterImpl) : FlowableOnSubscribe<Int> {

    /**
     * Stores the emitter so increment() and decrement() can push steps.
     */
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        presenter.emitter = emitter
    }
}
