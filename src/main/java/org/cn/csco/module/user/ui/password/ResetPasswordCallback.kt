/*
 * Closes the screen on a successful reset and hides loading when the request ends.
 */
package org.cn.csco.module.user.ui.password

import org.cn.csco.module.base.BaseSubscriber

class ResetPasswordCallback(private val presenter: FindPwdPresenter) : BaseSubscriber<Any?>() {

    override fun onSuccess(o: Any?) {
        // 密码修改成功
        presenter.view.onPasswordReset()
    }

    override fun onFinish() {
        presenter.view.hideLoading()
    }
}
