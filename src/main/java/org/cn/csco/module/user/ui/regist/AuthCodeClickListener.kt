/*
 * On click, passes the account input's current value to the register presenter's sendAuthCode,
 * which may ignore it during a countdown.
 */
package org.cn.csco.module.user.ui.regist

import android.view.View
import csco.org.cn.csco.R
import org.cn.csco.custom.InputView

class AuthCodeClickListener(protected val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        RegisterActivity.getPresenter(activity)
                .sendAuthCode(activity.requireViewById<InputView>(R.id.accountInput).value)
    }
}
