/*
 * Handles the account-login response. It hides the loading indicator when the request finishes.
 * For a non-null user it saves the user, opens the main screen and registers for push.
 */
package org.cn.csco.module.user.ui.login

import android.content.Context

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.prefs.UserSession

class AccountLoginCallback(private val presenter: AccountLoginPresenterImpl) : BaseSubscriber<UserInfo?>(){
    override fun onFinish() {
        AccountLoginPresenterImpl.getView(presenter).hideLoading()
    }

    override fun onSuccess(t: UserInfo?) {
        // A null user does nothing beyond onFinish.
        t?.let {
            UserSession.store.saveUser(t)
            AccountLoginPresenterImpl.getView(presenter).navigateToMain()
            UserApi.registerPush(AccountLoginPresenterImpl.getView(presenter) as Context, null, EmptyCallback())
        }
    }
}
