/*
 * Leaves the guide for the login page when the stored user id is negative, or for the main screen
 * otherwise. It then finishes the guide so back does not return to it.
 */
package org.cn.csco.module.init

import android.content.Intent
import android.view.View
import org.cn.csco.module.MainActivity
import org.cn.csco.module.user.ui.login.AccountLogin
import org.cn.csco.prefs.UserSession

class EnterClickListener(private val activity: GuideActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        if (UserSession.store.getUserId() < 0) {
            //无登录
            activity.apply {
                startActivity(Intent(this, AccountLogin::class.java))
            }
        } else {
            activity.apply {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        activity.finish()
    }
}
