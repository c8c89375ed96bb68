/*
 * Switches from code login to account login, starting AccountLogin and finishing the code-login
 * screen so it leaves the back stack.
 */
package org.cn.csco.module.user.ui.login

import android.content.Intent
import android.view.View

class AccountLoginSwitchListener(private val login: AuthCodeLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        login.startActivity(Intent(login, AccountLogin::class.java)).also { login.finish() }
    }
}
