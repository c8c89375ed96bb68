/*
 * Handles a reset-screen code request: hides loading when it ends, and on success shows a message
 * and starts the countdown.
 */
package org.cn.csco.module.user.ui.password

import org.cn.csco.module.base.BaseSubscriber

class SendCodeCallback(private val presenter: FindPwdPresenter) : BaseSubscriber<List<*>?>() {


    override fun onFinish() {
        presenter.view.hideLoading()
    }

    override fun onSuccess(o: List<*>?) {
        presenter.view.showMessage("验证码已发送")
        FindPwdPresenter.startCountdown(presenter)
    }
}
