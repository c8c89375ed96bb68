/*
 * Subscriber for the profile-completion request. On a Success result it saves the returned user,
 * shows a toast and closes the step-two screen with RESULT_OK. On an Error result it only shows
 * the message, and a null result does nothing.
 */
package org.cn.csco.module.user.ui.complete

import android.app.Activity
import org.cn.csco.extensions.showToast
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.ParsedResult
import org.cn.csco.module.user.repository.model.UserInfo

class CompleteInfoCallback(private val activity: CompleteInfoStep2Activity) : BaseSubscriber<ParsedResult<UserInfo>>() {

    /**
     * hideLoading is called here when the subscription starts and again in onSuccess.
     */
    override fun onStart() {
        activity.hideLoading()
    }

    override fun onSuccess(result: ParsedResult<UserInfo>?) {
        activity.hideLoading()

        if (result is ParsedResult.Success) {
            val userInfo = result.data
            userInfo?.save()

            activity.showToast("完善信息成功")
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else if (result is ParsedResult.Error) {
            activity.showToast(result.msg)
        }

    }
}
