/*
 * Contract for phone-and-code login: two input handlers that return a Boolean, a code request and
 * a login call.
 */
package org.cn.csco.module.user.ui.login

interface AuthCodeLoginPresenter {

    /**
     * 输入手机号码
     */
    fun onPhoneChanged(phone: String?): Boolean

    /**
     * 输入验证码
     */
    fun onAuthCodeChanged(authCode: String?): Boolean

    /**
     * 发送验证码
     */
    fun sendAuthCode(phone: String)

    /**
     * 登录
     */
    fun login(phone: String, authCode: String)


}
