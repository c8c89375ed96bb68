/*
 * Ends a feedback submission: loading is hidden on finish, and on success a confirmation is shown
 * and the screen closes.
 */
package org.cn.csco.module.profile.ui.feedback

import org.cn.csco.module.base.BaseSubscriber

class SubmitCallback internal constructor(private val listener: SubmitClickListener) : BaseSubscriber<List<Any>>() {

    override fun onFinish() {
        listener.feedback.hideLoading()
    }

    override fun onSuccess(entity: List<Any>?) {
        listener.feedback.showMessage("提交成功")
        listener.feedback.finish()
    }
}
