/*
 * Declares what a reset-password screen asks of its presenter: sending a code, resetting, and
 * re-checking inputs as they change.
 */
package org.cn.csco.module.user.ui.password

import org.cn.csco.module.base.BaseView

interface IFindPwdPresenter : BaseView {
    fun sendAuthCode(phone: String)

    fun updateSubmitState(phone: String, authCode: String, newPassword: String)

    fun onPhoneChanged(phone: String)

    fun resetPassword(phone: String, authCode: String, newPassword: String)

    fun checkPasswordFormat(password: String)

    fun checkPhone(phone: String)
}
