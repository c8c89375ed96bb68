/*
 * Handles a login request's outcome. Success shows the 登录成功 message, onFinish hides the fragment's
 * loading indicator, and errors are left to BaseSubscriber's handling.
 */
package org.cn.csco.module.home.fragment

import org.cn.csco.module.base.BaseSubscriber

class LoginSubscriber internal constructor(private val fragment: HomeFragment) : BaseSubscriber<List<Any>>() {

    override fun onSuccess(ts: List<Any>) {
        fragment.showMessage("登录成功")
    }

    override fun onFinish() {
        fragment.hideLoading()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
