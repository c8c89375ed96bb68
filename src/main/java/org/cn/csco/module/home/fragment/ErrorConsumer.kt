/*
 * Forwards each stream error to the fragment's handleError, so it can serve as an RxJava error
 * callback.
 */
package org.cn.csco.module.home.fragment

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val fragment: HomeFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.handleError(t)
    }
}
