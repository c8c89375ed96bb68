/*
 * Opens gesture login with request code 101; AccountLogin finishes itself when that returns
 * RESULT_OK.
 */
package org.cn.csco.module.user.ui.login

import android.content.Intent
import android.view.View

class GotoLockLoginListener(private val account: AccountLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        account.startActivityForResult(Intent(account, LockViewLoginActivity::class.java), 101)
    }
}
