/*
 * Declares registration actions: sending a code, submitting, and per-field checks that each return
 * whether their field is valid.
 */
package org.cn.csco.module.user.ui.regist

import com.fenvidor.core.mvp.IBasePresenter

interface IRegisterPresenter : IBasePresenter {
    fun sendAuthCode(phone: String)

    fun submitRegistration(
            phone: String, code: String, password: String, email: String
    )

    fun checkCode(code: String): Boolean

    fun checkPassword(password: String): Boolean

    fun checkPhone(phone: String): Boolean
}
