package org.cn.csco.module.user.ui.complete

import android.app.Activity
import org.cn.csco.extensions.showToast
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result2
import org.cn.csco.module.user.repository.model.UserInfo

class CompleteInfoCallback(private val activity: CompleteInfoStep2Activity) : BaseSubscriber<Result2<UserInfo>>() {

    override fun onStart() {
        activity.hideLoading()
    }

    override fun onSuccess(result: Result2<UserInfo>?) {
        activity.hideLoading()

        // Success stores the returned user and closes with RESULT_OK; when data is null the save
        // is skipped but the page still finishes.
        if (result is Result2.Success) {
            val userInfo = result.data
            userInfo?.save()

            activity.showToast("完善信息成功")
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else if (result is Result2.Error) {
            activity.showToast(result.msg)
        }

    }
}
