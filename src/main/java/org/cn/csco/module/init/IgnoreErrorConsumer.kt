/*
 * Error handler that discards any throwable, used by the guide page stream.
 */
package org.cn.csco.module.init

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) { }
}
