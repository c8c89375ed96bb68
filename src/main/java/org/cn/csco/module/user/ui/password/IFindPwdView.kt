/*
 * Lists the view calls the reset-password presenter uses to toggle controls and show countdown
 * text.
 */
package org.cn.csco.module.user.ui.password

import org.cn.csco.module.base.BaseListener

interface IFindPwdView : BaseListener {
    fun setSubmitEnabled(enabled: Boolean)

    fun onPasswordReset()

    fun setSendCodeEnabled(enabled: Boolean)

    fun showCountDown(countDown: String?)
}
