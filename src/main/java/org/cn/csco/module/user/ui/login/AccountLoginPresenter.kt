/*
 * Actions the account-login screen forwards: input changes and login requests.
 */
package org.cn.csco.module.user.ui.login

import org.cn.csco.module.base.BaseView

interface AccountLoginPresenter : BaseView {
    fun onInputChanged(account: String, pwd: String)
    fun login(account: String, pwd: String)
}
