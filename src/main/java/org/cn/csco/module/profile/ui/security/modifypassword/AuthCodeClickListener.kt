/*
 * Forwards taps on the auth-code view to ModifyPasswordByMobile.sendAuthCode, which shows loading
 * and requests a code.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.view.View

internal class AuthCodeClickListener(private val mobileActivity: ModifyPasswordByMobile) : View.OnClickListener {
    override fun onClick(v: View) {
        mobileActivity.sendAuthCode()
    }

}
