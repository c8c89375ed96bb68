package org.cn.csco.module

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result2
import org.cn.csco.module.user.repository.model.CompleteUserInfo

class CompleteUserInfoCallback internal constructor(private val activity: MainActivity) : BaseSubscriber<Result2<CompleteUserInfo>>() {
    override fun onResult(t: Result2<CompleteUserInfo>) {
        when (t) {
            is Result2.Success<*> -> activity.showCompleteInfoDialog(t.data as CompleteUserInfo)
            is Result2.Error -> {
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
