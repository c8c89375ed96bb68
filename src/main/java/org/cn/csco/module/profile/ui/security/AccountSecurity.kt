/*
 * Account security screen. It shows the stored phone number masked as soon as it opens, then
 * fetches user info and lets EmailInfoCallback fill in the masked email when the reply arrives.
 * Tapping a row opens the email, phone or password editing screen. The showLoading call in
 * loadAccountInfo is paired with hideLoading in EmailInfoCallback.onRequestFinished.
 */
package org.cn.csco.module.profile.ui.security

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_account_security.*
import org.cn.csco.R
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.prefs.UserSession

class AccountSecurity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)
        setTitleRes(R.string.account_security)
        initViews()
    }

    private fun initViews() {
        rl_email.setOnClickListener(EmailClickListener(this))

        rl_phone.setOnClickListener(PhoneClickListener(this))

        rl_password.setOnClickListener(PasswordClickListener(this))
        // The phone comes straight from the session, while the email has to wait for the network
        // reply.
        text_phone.text = maskPhone(UserSession.getPhone())

        loadAccountInfo()
    }

    internal fun maskEmail(email: String?): String {
        if (email == null) return ""
        // Input is returned unmasked when it is shorter than 10 characters or has fewer than two
        // characters before '@'. A missing '@' gives -1, so it is also returned unchanged.
        if (email.length < 10 || email.indexOf("@") < 2) return email
        return email.replaceRange(2, email.indexOf("@"), "********")
    }

    fun maskPhone(phone: String?): String {
        if (phone == null || phone.length < 11) return ""
        // Characters at indices 3 to 8 are replaced, so "13812345678" becomes "138******78". Null
        // or shorter input gives an empty string.
        return phone.replaceRange(3, 9, "******")
    }

    private fun loadAccountInfo() {
        showLoading()
        UserApi.getUserInfo(UserSession.getUserToken(), EmailInfoCallback(this), provider)

    }
}
