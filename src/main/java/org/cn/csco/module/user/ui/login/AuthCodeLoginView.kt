/*
 * UI contract driven by the login presenter and its callbacks: field and button enabling,
 * countdown text, errors and navigation. Loading and message calls come from BaseListener.
 */
package org.cn.csco.module.user.ui.login

import org.cn.csco.module.base.BaseListener

interface AuthCodeLoginView : BaseListener {

    /**
     * 设置验证码输入框是否可用
     */
    fun setAuthCodeEnabled(enabled: Boolean)

    /**
     * 展示倒计时或者已完成文字
     */
    fun showCountDown(countDown: String)

    /**
     * 设置登录按钮是否可点
     */
    fun setLoginEnabled(enabled: Boolean)

    /**
     * 展示错误信息
     */
    fun showError(errorMessage: String)

    /**
     * 登录完成请自行跳转主页面
     */
    fun navigateToMain()
}
