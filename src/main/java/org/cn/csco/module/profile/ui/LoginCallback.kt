/*
 * Receives the result of the scan-login request that ProfileFragment.loginWithGuid sends.
 */
package org.cn.csco.module.profile.ui

import org.cn.csco.module.base.BaseSubscriber

class LoginCallback(private val fragment: ProfileFragment) :
    BaseSubscriber<List<Any>>() {
    /**
     * Hides the loading indicator that loginWithGuid showed before sending the request.
     */
    override fun onComplete() {
        fragment.dismissLoading()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSuccess(datas: List<Any>?) {
        fragment.showMessage("登录成功")
    }
}
