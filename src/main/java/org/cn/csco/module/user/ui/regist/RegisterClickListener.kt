/*
 * Collects phone, auth code, password and email from the activity's views at click time. It hands
 * them in that order to submitRegistration, which checks each one and shows a message on the first
 * failure.
 */
package org.cn.csco.module.user.ui.regist

import android.view.View
import android.widget.EditText
import csco.org.cn.csco.R
import org.cn.csco.custom.InputView

class RegisterClickListener(protected val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        RegisterActivity.getPresenter(activity)
                .submitRegistration(
                        activity.requireViewById<InputView>(R.id.accountInput).value,
                        activity.requireViewById<EditText>(R.id.et_auth_code).text.toString(),
                        activity.requireViewById<EditText>(R.id.et_password).text.toString(),
                        activity.requireViewById<InputView>(R.id.inputEmail).value
                )
    }
}
