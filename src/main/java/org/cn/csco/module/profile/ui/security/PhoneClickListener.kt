/*
 * Click handler for the phone row of AccountSecurity. It opens ModifyBindPhoneActivity and keeps
 * the security screen underneath on the back stack.
 */
package org.cn.csco.module.profile.ui.security

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.security.modifyphone.ModifyBindPhoneActivity

internal class PhoneClickListener(private val accountSecurity: AccountSecurity) : View.OnClickListener {

    override fun onClick(v: View) {
        accountSecurity.startActivity(Intent(
                accountSecurity,
                ModifyBindPhoneActivity::class.java))
    }

}
