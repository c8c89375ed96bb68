/*
 * Presenter for account login: it toggles the button from the input and starts the request,
 * handing the response to AccountLoginCallback.
 */
package org.cn.csco.module.user.ui.login

import android.text.TextUtils

import org.cn.csco.module.account.api.UserApi

class AccountLoginPresenterImpl(
    private val view: AccountLoginView,
    private val provider: androidx.lifecycle.LifecycleOwner
) : AccountLoginPresenter {

    override fun onInputChanged(account: String, pwd: String) {
        // Enabled only when both are non-empty; whitespace counts as text.
        view.setLoginEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd))
    }

    override fun login(account: String, pwd: String) {
        // Shown before the request. AccountLoginCallback.onFinish hides it.
        view.showLoading()
        UserApi.loginByAccount(account, pwd, AccountLoginCallback(this), provider)
    }

    companion object {
        /**
         * Lets AccountLoginCallback reach the private view.
         */
        fun getView(presenter: AccountLoginPresenterImpl): AccountLoginView {
            return presenter.view
        }
    }
}
