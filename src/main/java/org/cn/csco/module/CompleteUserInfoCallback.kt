/*
 * Routes the complete-user-info response to MainActivity: a Success opens the completion dialog
 * with its data, an Error result is ignored, and a thrown error goes to the base handler and is
 * then printed.
 */
package org.cn.csco.module

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.ParsedResult
import org.cn.csco.module.user.repository.model.CompleteUserInfo

class CompleteUserInfoCallback internal constructor(private val activity: MainActivity) : BaseSubscriber<ParsedResult<CompleteUserInfo>>() {
    override fun onResult(t: ParsedResult<CompleteUserInfo>) {
        when (t) {
            is ParsedResult.Success -> activity.showCompleteInfoDialog(t.data)
            is ParsedResult.Error -> {
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        e.printStackTrace()
    }

    override fun onFinish() {

    }
}
