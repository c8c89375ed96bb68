/*
 * Load subscriber: on success the user is bound to the screen, and on error the loading manager
 * shows its error view and the activity handles the error. onFinish hides the loading indicator.
 */
package org.cn.csco.module.user.ui.info

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo

class UserInfoLoadCallback internal constructor(internal val activity: UserInfoActivity) :
    BaseSubscriber<UserInfo>() {

    override fun onSuccess(info: UserInfo?) {
        UserInfoActivity.bindUserInfo(activity, info)
    }

    override fun onError(e: Throwable) {
        UserInfoActivity.getLoadingManager(activity).showError()
        activity.handleError(e)
    }

    override fun onFinish() {
        activity.hideLoading()
    }
}
