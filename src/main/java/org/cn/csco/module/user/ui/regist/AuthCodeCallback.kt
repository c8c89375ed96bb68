/*
 * Handles a register-code request. Success shows a message and starts a 60-second countdown. An
 * error hides loading and shows the error text or a fallback. An ApiException with code 1 also
 * starts a 20-second countdown.
 */
package org.cn.csco.module.user.ui.regist

import org.cn.csco.error.ApiException
import org.cn.csco.module.base.BaseSubscriber

class AuthCodeCallback(private val presenter: RegisterPresenter) : BaseSubscriber<List<Any>>() {
    override fun onSuccess(returnInfo: List<Any>) {
        RegisterPresenter.getView(presenter).showMessage("验证码发送成功")
        RegisterPresenter.startCountdown(presenter, 60)

    }

    override fun onError(e: Throwable) {
        RegisterPresenter.getView(presenter).hideLoading()
        RegisterPresenter.getView(presenter).showMessage(e.localizedMessage ?: "获取失败")
        if (e is ApiException && e.code == 1) {
            RegisterPresenter.startCountdown(presenter, 20)
        }
    }

    override fun onFinish() {
        RegisterPresenter.getView(presenter).hideLoading()
    }

}
