/*
 * Handles the reply to SubmitMobileClickListener's reset request. On success it shows a toast and
 * finishes ModifyPasswordByMobile. In onRequestFinished it hides the loading indicator that the
 * listener showed.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import com.fenvidor.core.file.Toaster
import org.cn.csco.module.base.BaseSubscriber

internal class ModifyMobileCallback(
        private val submitter: SubmitMobileClickListener) : BaseSubscriber<Any?>() {

    override fun onSuccess(t: Any?) {
        Toaster.show("修改成功")
        submitter.mobileActivity.finish()
    }

    override fun onRequestFinished() {
        submitter.mobileActivity.hideLoading()
    }

}
