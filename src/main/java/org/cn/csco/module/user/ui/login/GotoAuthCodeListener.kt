/*
 * Switches to code login, finishing account login so the two screens replace each other.
 */
package org.cn.csco.module.user.ui.login

import android.content.Intent
import android.view.View

class GotoAuthCodeListener(private val login: AccountLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        login.startActivity(Intent(login, AuthCodeLogin::class.java)).also { login.finish() }
    }
}
