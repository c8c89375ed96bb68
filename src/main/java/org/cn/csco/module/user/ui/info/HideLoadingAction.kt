/*
 * Stream action that hides the loading indicator on the user-info screen when run.
 */
package org.cn.csco.module.user.ui.info

import io.reactivex.functions.Action

class HideLoadingAction(private val activity: UserInfoActivity) : Action {
    override fun run() {
        activity.hideLoading()
    }


}
