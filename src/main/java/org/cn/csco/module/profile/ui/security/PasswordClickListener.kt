/*
 * Click handler for the password row of AccountSecurity. It opens the old-password flow,
 * ModifyPasswordByPasswordActivity, without finishing the security screen.
 */
package org.cn.csco.module.profile.ui.security

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.security.modifypassword.ModifyPasswordByPasswordActivity

internal class PasswordClickListener(private val accountSecurity: AccountSecurity) : View.OnClickListener {

    override fun onClick(v: View) {
        accountSecurity.startActivity(Intent(
                accountSecurity,
                ModifyPasswordByPasswordActivity::class.java))
    }

}
