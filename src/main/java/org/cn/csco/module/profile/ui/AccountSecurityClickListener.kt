/*
 * Opens the AccountSecurity activity when the account security row is tapped.
 * ProfileFragment.bindClickListeners attaches it.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.security.AccountSecurity

internal class AccountSecurityClickListener(private val fragment: ProfileFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.context, AccountSecurity::class.java))
    }
}
