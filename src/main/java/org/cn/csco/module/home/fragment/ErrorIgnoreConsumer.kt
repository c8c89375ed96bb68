/*
 * Consumer that discards every error it receives.
 */
package org.cn.csco.module.home.fragment

import io.reactivex.functions.Consumer

object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are deliberately ignored
    }

}
