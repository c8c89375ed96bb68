/*
 * Takes the updated user, stores it as the session user, and only then shows the success message
 * and closes the screen.
 */
package org.cn.csco.module.user.ui.info

import io.reactivex.functions.Consumer
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.prefs.UserSession

class UpdateResultConsumer internal constructor(private val activity: UserInfoActivity) :
    Consumer<UserInfo> {

    override fun accept(userInfo: UserInfo) {
        // 更新当前用户信息。
        UserSession.saveUser(userInfo)
        // 返回
        activity.showMessage("修改成功")
        activity.finish()
    }
}
