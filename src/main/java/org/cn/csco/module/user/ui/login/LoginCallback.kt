/*
 * Completes a phone login: always hides loading when the request ends, and on a non-null user
 * saves it, navigates and registers push.
 */
package org.cn.csco.module.user.ui.login

import android.content.Context

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.prefs.UserSession

/**
 * 用户使用手机、验证码登录
 */
class LoginCallback(private val presenter: AuthCodeLoginPresenterImpl) : BaseSubscriber<UserInfo?>() {

    override fun onFinish() {
        presenter.iAuthCodeLoginView.hideLoading()
    }

    override fun onSuccess(o: UserInfo?) {
        // A null user only hides loading; the screen stays.
        if (o != null) {
            UserSession.saveUserInfo(o)
            presenter.iAuthCodeLoginView.navigateToMain()
            // The cast requires the view to be a Context. NoOpCallback discards the push result.
            UserApi.registerPush(presenter.iAuthCodeLoginView as Context, null, NoOpCallback())
        }
    }
}
