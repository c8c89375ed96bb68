/*
 * On subscription, stores the Flowable's emitter in the presenter so that increment and decrement
 * can push steps.
 */
package org.cn.csco.module.profile.ui.pay

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class CountSubscriber(private val presenter: PayPresenter) : FlowableOnSubscribe<Int> {
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        presenter.emitter = emitter
    }
}
