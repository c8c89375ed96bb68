/*
 * Countdown tick: updates the code button text and reopens sending only on the last tick.
 */
package org.cn.csco.module.user.ui.login

import io.reactivex.functions.Consumer

internal class CountDownSubscriber(
    private val presenter: AuthCodeLoginPresenterImpl,
    private val duration: Long
) : Consumer<Long> {

    override fun accept(seconds: Long) {
        val ended = seconds == duration
        // Duration 60: tick 1 shows 59s, tick 59 shows 1s and tick 60 shows the retry text.
        val showText = if (ended) "重新获取" else String.format("%ss", (duration - seconds).toString())
        presenter.iAuthCodeLoginView.showCountDown(showText)
        presenter.canSend = ended
    }
}
