/*
 * Drives a reset-password screen: it checks phone, auth code and new password input, toggles the
 * view's send-code and submit controls, and sends code and reset requests through UserApi with
 * callbacks that report back to it. The companion lets those callbacks start a lifecycle-bound
 * countdown and set canSendCode, the flag that gates sendAuthCode.
 */
package org.cn.csco.module.user.ui.password

import android.text.TextUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.cn.csco.extensions.bindLifecycleFlowable
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.UserSession

open class FindPwdPresenter(protected val iFindPwdView: IFindPwdView, private val provider: androidx.lifecycle.LifecycleOwner) :
        IFindPwdPresenter {
    /**
     * Read by sendAuthCode; only the companion's setCanSendCode changes it, so it stays true until
     * a callback clears it.
     */
    private var canSendCode = true

    internal val view: IFindPwdView
        get() = iFindPwdView


    private fun subscribeCountdown() {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one
        // per second, so the last tick comes 59 s in. Ticks arrive on the main thread and stop
        // with provider's lifecycle.
        val countdownSubscribe =
                Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
        bindLifecycleFlowable(countdownSubscribe, provider).subscribe(CountDownSubscriber(this))
    }

    override fun checkPasswordFormat(password: String) {
        if (!isPasswordValid(password)) {
            iFindPwdView.showMessage("密码格式不正确")
        }
    }

    override fun onPhoneChanged(phone: String) {

    }

    /**
     * Rejects only null or empty input; any non-empty string passes.
     */
    protected fun isPasswordValid(password: String): Boolean {
        return (!(TextUtils.isEmpty(password)))
    }

    override fun updateSubmitState(phone: String, authCode: String, newPassword: String) {
        // Enabled only when phone and authCode are non-empty and the password passes
        // isPasswordValid.
        iFindPwdView.setSubmitEnabled(
                (!(TextUtils.isEmpty(phone) || TextUtils.isEmpty(authCode) || !isPasswordValid(newPassword)))
        )
    }

    override fun resetPassword(phone: String, authCode: String, newPassword: String) {
        iFindPwdView.showLoading()
        UserApi.resetPassword(
                UserSession.getToken(), phone, authCode, newPassword, ResetPasswordCallback(this), provider
        )
    }

    override fun sendAuthCode(phone: String) {
        // Taps are ignored while a callback holds the flag false.
        if (!canSendCode) {
            return
        }
        iFindPwdView.showLoading()
        UserApi.sendOldMobileCode(phone, SendCodeCallback(this), provider)
    }

    override fun checkPhone(phone: String) {
        iFindPwdView.setSendCodeEnabled(!TextUtils.isEmpty(phone))
    }

    // Accessors for the callbacks of this package
    companion object {
        fun startCountdown(presenter: FindPwdPresenter) {
            presenter.subscribeCountdown()
        }

        fun setCanSendCode(presenter: FindPwdPresenter, canSendCode: Boolean) {
            presenter.canSendCode = canSendCode
        }
    }
}
