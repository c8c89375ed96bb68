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
        var tvPhone = text_phone
        tvPhone.text = maskPhone(UserSession.getPhone())

        // Return value is not used
        UserSession.getPhone()
        loadAccountInfo()
    }

    internal fun maskEmail(it: String?): String {
        if (it == null) return ""
        if (it.length < 10 || it.indexOf("@") < 2) return it
        return it.replaceRange(2, it.indexOf("@"), "********")
    }

    /**
     * Null or numbers under 11 characters show as empty. Indexes 3 to 8 become six stars:
     * "13812345678" gives "138******78".
     */
    fun maskPhone(next: String?): String {
        if (next == null || next.length < 11) return ""
        return next.replaceRange(3, 9, "******")
    }

    private fun loadAccountInfo() {
        showLoading()
        UserApi.getUserInfo(UserSession.getUserToken(), EmailInfoCallback(this), provider)

    }
}
