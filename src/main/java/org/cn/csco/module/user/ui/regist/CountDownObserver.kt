/*
 * Turns each countdown tick into the auth-code label and send gate. Remaining time is startTime
 * minus the tick, so startTime 60 with ticks 1..60 shows 59s down to 1s. At zero it shows the
 * retry text and reopens sending.
 */
package org.cn.csco.module.user.ui.regist

import io.reactivex.functions.Consumer

class CountDownObserver(private val presenter: RegisterPresenter, private val startTime: Long) :
        Consumer<Long> {
    override fun accept(t: Long) {
        val result = startTime - t
        val canSendCode: Boolean
        if (result == 0L) {
            RegisterPresenter.getView(presenter).setAuthCodeText("重新获取")
            canSendCode = true
        } else {
            RegisterPresenter.getView(presenter).setAuthCodeText(String.format("%ss", result))
            canSendCode = false
        }

        RegisterPresenter.setCanSendCode(presenter, canSendCode)
    }

}
