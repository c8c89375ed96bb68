/*
 * Click handler for the email row of AccountSecurity. It starts ModifyBindEmailActivity and leaves
 * the security screen on the back stack.
 */
package org.cn.csco.module.profile.ui.security

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.security.modidyemail.ModifyBindEmailActivity

internal class EmailClickListener(
        private val accountSecurity: AccountSecurity) : View.OnClickListener {

    override fun onClick(v: View) {
        accountSecurity.startActivity(Intent(
                accountSecurity,
                ModifyBindEmailActivity::class.java))
    }

}
