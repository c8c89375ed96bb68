/*
 * Hands the stream's emitter to the fragment; the plus and minus listeners then feed steps into
 * it.
 */
package org.cn.csco.module.profile.ui.pay

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class AmountSource(private val fragment: PayDetailFragment):FlowableOnSubscribe<Int>{
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        fragment.amountEmitter = emitter
    }
}
