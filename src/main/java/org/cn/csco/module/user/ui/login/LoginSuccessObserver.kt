/*
 * For any user update, including null, opens MainActivity, sets RESULT_OK and finishes the
 * lock-view login screen.
 */
package org.cn.csco.module.user.ui.login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer

import org.cn.csco.module.MainActivity
import org.cn.csco.module.user.repository.model.UserInfo

internal class LoginSuccessObserver(private val activity: LockViewLoginActivity) : Observer<UserInfo> {

    /**
     * userInfo is not read.
     */
    override fun onChanged(userInfo: UserInfo?) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
