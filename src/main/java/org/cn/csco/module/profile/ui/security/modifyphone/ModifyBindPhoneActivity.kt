/*
 * Runs two separate requests, each wrapped in showLoading and hideLoading. The code button asks
 * UserApi to send a code to the number in et_phone. The modify button sends the session token,
 * that number, the code and the password to changeMobile. On success the stored user takes the new
 * number and the screen closes.
 */
package org.cn.csco.module.profile.ui.security.modifyphone

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_modify_bind_phone.*
import org.cn.csco.R
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.prefs.UserSession

/**
 * Binds a new phone: a code sent to the new number plus the account password.
 */
class ModifyBindPhoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_bind_phone)
        setPageTitle("修改绑定手机")
        text_auth_code.setOnClickListener { sendAuthCode() }
        text_modify.setOnClickListener { submit() }
    }

    private fun sendAuthCode() {
        showLoading()
        // Only success gets its own message here. onFinish ends the loading indicator.
        UserApi.sendNewMobileCode(getTextString(et_phone), object : BaseSubscriber<List<Any>>() {
            override fun onSuccess(t: List<Any>?) {
                showMessage("验证码已发送")
            }

            override fun onFinish() {
                hideLoading()
            }
        }, provider)
    }

    private fun submit() {
        // The number is read before the request starts, so onSuccess stores the number that was
        // sent, even if the field is edited while waiting.
        val phone = getTextString(et_phone)
        showLoading()
        UserApi.changeMobile(UserSession.getToken(), phone, getTextString(et_auth_code), getTextString(et_password),
                object : BaseSubscriber<Any?>() {
                    override fun onSuccess(t: Any?) {
                        // The stored user keeps the phone the other screens show.
                        UserSession.store.getUserInfo()?.let {
                            it.Mobile = phone
                            UserSession.saveUser(it)
                        }
                        showMessage("修改成功")
                        finish()
                    }

                    override fun onFinish() {
                        hideLoading()
                    }
                }, provider)
    }
}
