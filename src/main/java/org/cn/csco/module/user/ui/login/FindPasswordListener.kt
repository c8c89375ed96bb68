/*
 * Opens password recovery with the "phone" argument without finishing the login screen, so back
 * returns to it.
 */
package org.cn.csco.module.user.ui.login

import android.view.View

import org.cn.csco.module.user.ui.password.FindPassword

class FindPasswordListener(private val login: AccountLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        login.startActivity(FindPassword.createIntent(login, "phone"))
    }
}
