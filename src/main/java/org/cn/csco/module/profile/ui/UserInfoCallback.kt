/*
 * Handles the reply to ProfileFragment.loadUserInfo. Errors go to the fragment's handleError.
 * Non-null user info is saved first, then the listeners are rebound and the info is rendered.
 */
package org.cn.csco.module.profile.ui

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo

class UserInfoCallback(private val fragment: ProfileFragment) : BaseSubscriber<UserInfo>() {
    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.handleError(e)
    }

    override fun onSuccess(info: UserInfo?) {
        // A null result is ignored, so the screen keeps its current content.
        if (info != null) {
            info.save()
            ProfileFragment.rebindClickListeners(fragment)
            ProfileFragment.showUserInfo(fragment, info)
        }
    }
}
