/*
 * Reply handler for ModifyPasswordByMobile.sendAuthCode. On success it toasts that the code was
 * sent and starts the countdown. onRequestFinished hides the loading indicator.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import com.fenvidor.core.file.Toaster
import org.cn.csco.module.base.BaseSubscriber

class SendCodeCallback(
        private val mobileActivity: ModifyPasswordByMobile) : BaseSubscriber<List<Any>?>() {
    override fun onSuccess(t: List<Any>?) {
        Toaster.show("验证码已发送")
        mobileActivity.startCountdown()
    }

    override fun onRequestFinished() {
        mobileActivity.hideLoading()
    }
}
