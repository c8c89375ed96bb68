/*
 * Runs phone-and-code login by caching the latest phone and code text and enabling the code field
 * and login button as input changes. It sends code requests and logins through UserApi, using
 * callbacks that call back into this presenter and its view. A countdown ticks once per second on
 * the main thread. The shared canSend flag is written by CountDownSubscriber and checked before
 * each send and before each new countdown.
 */
package org.cn.csco.module.user.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

import org.cn.csco.extensions.bindLifecycleFlowable
import org.cn.csco.module.account.api.UserApi

class AuthCodeLoginPresenterImpl(
    internal val iAuthCodeLoginView: AuthCodeLoginView,
    private val provider: LifecycleOwner
) : AuthCodeLoginPresenter {

    /**
     * Latest input text, null until the first change event.
     */
    private var phone: String? = null
    private var authCode: String? = null
    /**
     * Starts true. CountDownSubscriber sets it false on every tick but the last and true on the
     * final tick, so sends and new countdowns are blocked while one runs.
     */
    internal var canSend: Boolean = true

    // 用户输入验证码时更新登录按钮
    override fun onAuthCodeChanged(authCode: String?): Boolean {
        this.authCode = authCode
        updateLoginButton(phone, authCode)
        // Returns true for any non-null, non-empty code.
        return !TextUtils.isEmpty(authCode)
    }

    // 用户输入手机号是更新发送验证码按钮和登录按钮状态
    override fun onPhoneChanged(phone: String?): Boolean {
        // The code field is enabled as soon as the phone text is non-empty.
        iAuthCodeLoginView.setAuthCodeEnabled(!TextUtils.isEmpty(phone))
        this.phone = phone
        updateLoginButton(phone, authCode)
        return !TextUtils.isEmpty(phone)
    }

    private fun updateLoginButton(phoneText: String?, authCodeText: String?) {
        // Enabled only when both texts are non-null and non-empty.
        iAuthCodeLoginView.setLoginEnabled(phoneText.isNullOrEmpty().not() && authCodeText.isNullOrEmpty().not())
    }

    // 发送验证码
    override fun sendAuthCode(phone: String) {
        // Taps during a running countdown are dropped before any loading is shown.
        if (canSend.not()) {
            return
        }
        iAuthCodeLoginView.showLoading()
        // LoginCodeCallback hides loading in onFinish and starts the countdown on success.
        UserApi.sendLoginCode(phone, SendCodeCallback(this), provider)
    }

    /**
     * 开始倒计时
     * @param totalTime 倒计时总时长
     */
    internal fun startCountDown(totalTime: Long) {
        // With totalTime 60, intervalRange emits 1 to 60 once per second, the first at once. The
        // view shows 59s down to 1s, then the retry text. The lifecycle binding stops it early.
        if (canSend.not()) {
            return
        }
        // bind to lifecycle
        Flowable.intervalRange(1, totalTime, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).bindLifecycleFlowable(provider)
            .subscribe(CountDownSubscriber(this, totalTime))
    }

    // 登录
    override fun login(phone: String, authCode: String) {
        iAuthCodeLoginView.showLoading()
        // LoginCallback hides loading in onFinish.
        UserApi.loginByPhone(phone, authCode, LoginCallback(this), provider)
    }

}
