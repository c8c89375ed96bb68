/*
 * Ignores errors from the welcome screen's splash delay.
 */
package org.cn.csco.module.init

import io.reactivex.functions.Consumer

object NoOpErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) { }
}
