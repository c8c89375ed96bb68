/*
 * Receives the user-info reply requested by AccountSecurity.loadAccountInfo. It writes the masked
 * email into text_email and hides the loading indicator that loadAccountInfo showed.
 */
package org.cn.csco.module.profile.ui.security

import android.widget.TextView
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo

class EmailInfoCallback(
        private val accountSecurity: AccountSecurity) : BaseSubscriber<UserInfo?>() {
    override fun onSuccess(info: UserInfo?) {
        // A null reply leaves the email view as it was.
        info?.let {
            val tv = accountSecurity.findViewById<TextView>(
                    R.id.text_email)
            tv.text = accountSecurity.maskEmail(it.Email)

        }
    }

    override fun onRequestFinished() {
        accountSecurity.hideLoading()
    }

}
