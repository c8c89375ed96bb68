/*
 * Submit handler for ModifyPasswordByPasswordActivity. It checks that the new and confirm fields
 * agree, then sends the token, the new password and the old password to
 * UserApi.changePasswordByOld.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.view.View
import kotlinx.android.synthetic.main.activity_modify_password.*
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.UserSession

internal class SubmitPasswordClickListener(
        val activity: ModifyPasswordByPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val newPwd = activity.textOf(activity.et_new_password)
        val confirmPwd = activity.textOf(activity.et_confirm_password)
        // On a mismatch it shows a message and returns before showLoading, so no loading indicator
        // is left to hide.
        if (newPwd != confirmPwd) {
            activity.showMessage("密码不一致")
            return
        }
        activity.showLoading()
        val userToken = UserSession.getUserToken()
		// The argument order is new password, then old password. ModifyPasswordCallback hides
		// loading and finishes the screen on success.
		UserApi.changePasswordByOld(userToken, activity.et_new_password.text.toString(),
				activity.et_password.text.toString(),
                ModifyPasswordCallback(this),
                activity.lifecycleProvider())
    }

}
