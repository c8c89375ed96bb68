/*
 * Handles a login code request. It hides loading, starts a 60-second countdown on success, and on
 * error shows the message both as an error and as a message, falling back to fixed text.
 */
package org.cn.csco.module.user.ui.login

import com.fenvidor.core.file.ToastUtils
import org.cn.csco.error.ApiException
import org.cn.csco.module.base.BaseSubscriber

class SendCodeCallback(private val presenter: AuthCodeLoginPresenterImpl) : BaseSubscriber<List<*>?>() {

    override fun onFinish() {
        presenter.iAuthCodeLoginView.hideLoading()
    }

    override fun onError(e: Throwable) {
        presenter.iAuthCodeLoginView.hideLoading()
        presenter.iAuthCodeLoginView.showError(e.localizedMessage ?: "获取失败")
        presenter.iAuthCodeLoginView.showMessage(e.localizedMessage ?: "获取失败")
        // An ApiException with code 1 still starts a shorter 20-second countdown.
        if (e is ApiException && e.code == 1) {
            presenter.startCountDown(20)
        }
    }


    override fun onSuccess(o: List<*>?) {
        // startCountDown returns early if a countdown is still running.
        presenter.startCountDown(60)
        ToastUtils.show("验证码发送成功")
    }
}
