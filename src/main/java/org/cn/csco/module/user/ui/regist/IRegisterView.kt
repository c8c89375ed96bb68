/*
 * Lists the screen operations the register presenter drives: enabling buttons, auth-code label
 * text and moving on with the Register result.
 */
package org.cn.csco.module.user.ui.regist

import com.fenvidor.core.mvp.IBaseView
import org.cn.csco.module.user.repository.model.Register

interface IRegisterView : IBaseView {
    fun navigateToCompleteInfo(register: Register)

    fun setAuthCodeEnabled(enabled: Boolean)

    fun setRegisterEnabled(enabled: Boolean)

    fun setAuthCodeText(countDown: String)
}
