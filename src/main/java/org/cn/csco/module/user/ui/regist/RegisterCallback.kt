/*
 * Reports a successful registration with a message and hands the Register result to the view for
 * profile completion. Loading is hidden in onFinish, not in onSuccess.
 */
package org.cn.csco.module.user.ui.regist

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.Register

class RegisterCallback(private val presenter: RegisterPresenter) : BaseSubscriber<Register>() {
    override fun onSuccess(t: Register) {
        RegisterPresenter.getView(presenter).showMessage("注册成功")
        RegisterPresenter.getView(presenter).navigateToCompleteInfo(t)
    }


    override fun onFinish() {
        RegisterPresenter.getView(presenter).hideLoading()
    }

}
