/*
 * Reply handler for SubmitPasswordClickListener's request. On success it shows a message through
 * the activity and finishes it. onRequestFinished hides the loading indicator the listener showed.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import org.cn.csco.module.base.BaseSubscriber

internal class ModifyPasswordCallback(
        private val submitter: SubmitPasswordClickListener) : BaseSubscriber<Any?>() {

    override fun onSuccess(t: Any?) {
        submitter.activity.showMessage("修改成功")
        submitter.activity.finish()
    }

    override fun onRequestFinished() {
        submitter.activity.hideLoading()
    }

}
