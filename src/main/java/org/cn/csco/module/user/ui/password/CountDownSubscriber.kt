/*
 * Countdown tick for the reset screen, with the end fixed at tick value 59.
 */
package org.cn.csco.module.user.ui.password

import io.reactivex.functions.Consumer

internal class CountDownSubscriber(private val presenter: FindPwdPresenter) :
    Consumer<Long> {

    override fun accept(seconds: Long) {
        val ended = seconds == 59L
        // Value 1 shows 58s, value 58 shows 1s, and value 59 shows the retry text and reopens
        // sending.
        val showText = if (ended) "重新获取" else String.format("%ss", (59 - seconds).toString())

        presenter.view.showCountDown(showText)
        FindPwdPresenter.setCanSendCode(presenter, ended)
    }
}
