package org.cn.csco.module.profile.ui.feedback

import org.cn.csco.module.base.BaseSubscriber

class SubmitCallback internal constructor(private val outer: SubmitClickListener) : BaseSubscriber<List<Any>>() {

    /**
     * Hides the loading that SubmitClickListener showed. On success the screen also closes.
     */
    override fun onFinish() {
        outer.feedback.hideLoading()
    }

    override fun onSuccess(entity: List<Any>?) {
        outer.feedback.showMessage("提交成功")
        outer.feedback.finish()
    }
}
