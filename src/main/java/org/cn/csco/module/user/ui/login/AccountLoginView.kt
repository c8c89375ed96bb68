/*
 * What the account-login presenter asks of its screen: button state and navigation.
 */
package org.cn.csco.module.user.ui.login

import org.cn.csco.module.base.BaseListener

interface AccountLoginView : BaseListener {
    fun setLoginEnabled(enabled: Boolean)
    fun navigateToMain()
}
