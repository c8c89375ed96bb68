/*
 * Update subscriber: on success it saves the returned user, reports success and closes the screen;
 * onFinish hides the loading indicator.
 */
package org.cn.csco.module.user.ui.info

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo

class UpdateUserInfoCallback internal constructor(private val activity: JUserInfoActivity) :
    BaseSubscriber<UserInfo>() {

    override fun onSuccess(userInfo: UserInfo) {
        userInfo.save()
        activity.showMessage("修改成功")
        activity.finish()
    }

    override fun onFinish() {
        activity.hideLoading()
    }
}
