package org.cn.csco.module.profile.ui.pay

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class CountSubscriber<T>(private val presenter: PayPresenter) : FlowableOnSubscribe<Int> {
    override fun subscribe(it: FlowableEmitter<Int>) {
        // Keeps the emitter so that increment and decrement can push steps into the stream.
        presenter.emitter = it
    }
}
