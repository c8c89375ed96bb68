/*
 * Discards each emitted string, because the welcome delay only needs completion.
 */
package org.cn.csco.module.init

import io.reactivex.functions.Consumer

object IgnoreStringConsumer : Consumer<String> {
    override fun accept(t: String) {}
}
