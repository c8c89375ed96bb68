/*
 * Submit handler for ModifyPasswordByMobile. It sends the stored user token, the new password and
 * the typed auth code to UserApi.resetPasswordByMobile.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.view.View
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.*
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.UserSession

internal class SubmitMobileClickListener(
        val mobileActivity: ModifyPasswordByMobile) : View.OnClickListener {

    override fun onClick(v: View) {
		// Paired with hideLoading in ModifyMobileCallback.onRequestFinished.
		mobileActivity.showLoading()

		val userToken = UserSession.getUserToken()
        // The raw field text is sent, and ModifyMobileCallback finishes the screen on success.
        UserApi.resetPasswordByMobile(userToken,
				mobileActivity.et_new_password.text.toString(),
				mobileActivity.et_auth_code.text.toString(),
                ModifyMobileCallback(this),
                mobileActivity.lifecycleProvider())
    }

}
