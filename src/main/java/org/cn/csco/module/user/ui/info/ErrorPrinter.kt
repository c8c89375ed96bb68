/*
 * Error consumer for the streams that only prints the stack trace.
 */
package org.cn.csco.module.user.ui.info

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
