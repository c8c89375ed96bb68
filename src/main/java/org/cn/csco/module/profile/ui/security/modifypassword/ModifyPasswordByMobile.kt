/*
 * Password reset screen that uses an SMS code sent to the stored phone number. Tapping the
 * auth-code view calls sendAuthCode, and on success SendCodeCallback starts a 60-tick countdown
 * whose CountdownConsumer updates the view and canRequestCode. The code and new-password fields
 * share one InputWatcher, and submit hands both values to SubmitMobileClickListener. The switch
 * link replaces this screen with the old-password flow.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.os.Bundle
import android.widget.TextView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.*
import org.cn.csco.R
import org.cn.csco.extensions.bindLifecycleFlowable
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.prefs.UserSession
import java.util.concurrent.TimeUnit

class ModifyPasswordByMobile : BaseActivity() {

    /**
     * Starts true. CountdownConsumer clears it on each tick and sets it back on the final one.
     */
    internal var canRequestCode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_pwd_by_phone)
        setTitleRes(R.string.modify_password)
        initViews()
    }

    private fun initViews() {
        val tvHint = findViewById<TextView>(R.id.t_hint)
        tvHint.text = maskPhone(UserSession.getPhone())
        val watcher = InputWatcher(this)
        et_new_password.addTextChangedListener(watcher)
        et_auth_code.addTextChangedListener(watcher)
        text_modify.setOnClickListener(SubmitMobileClickListener(this))
        text_modify_by_password.setOnClickListener(SwitchToPasswordClickListener(this))
        val tvCode = findViewById<TextView>(R.id.text_auth_code)
        tvCode.isEnabled = true
        findViewById<TextView>(R.id.text_auth_code).setOnClickListener(AuthCodeClickListener(this))
    }

    internal fun refreshSubmitButton() {
        // Submit stays disabled while either field is empty. No other content check is made here.
        val isEnable = et_auth_code.text.isNotEmpty()
                && et_new_password.text.isNotEmpty()
        val tv = findViewById<TextView>(R.id.text_modify)
        tv.isEnabled = isEnable
    }

    fun maskPhone(phone: String?): String {
        // "13812345678" becomes "138******78". A null number, or one shorter than 11 characters,
        // shows an empty hint.
        if (phone == null || phone.length < 11) return ""
        return phone.replaceRange(3, 9, "******")
    }

    internal fun sendAuthCode() {
        val phone = UserSession.getPhone()
		showLoading()
        // The code goes to the phone stored in UserSession, not to a typed number.
        // SendCodeCallback hides loading and starts the countdown on success.
        UserApi.sendOldMobileCode(phone, SendCodeCallback(this), provider)
    }

    internal fun startCountdown() {
        // Returns early while an earlier countdown is still running, so a repeat success does not
        // start a second one.
        if (!canRequestCode) return
        // Emits 0 to 59, the first at once and then one per second. It is observed on the main
        // thread because CountdownConsumer updates a view.
        Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .bindLifecycleFlowable(this)
                .subscribe(CountdownConsumer(this))
    }

    // Gives the click listeners access to the protected lifecycle provider
    internal fun lifecycleProvider() = provider
}
