/*
 * Checks the registration form and calls UserApi to request register codes and create the account.
 * Each field check stores a flag, and updateRegisterButton enables register only when phone, code
 * and password flags are all true. Package callbacks reach back through the companion:
 * AuthCodeCallback starts a countdown, and CountDownObserver sets canSendCode, which gates both
 * sendAuthCode and startCountdownTimer.
 */
package org.cn.csco.module.user.ui.regist

import android.text.TextUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.cn.csco.extensions.bindLifecycleFlowable
import org.cn.csco.module.account.api.UserApi

class RegisterPresenter(
    private val iRegisterView: IRegisterView, private val provider: androidx.lifecycle.LifecycleOwner
) :
        IRegisterPresenter {
    /**
     * Results of the latest check calls; they start false, so the register button stays disabled
     * until every field has been checked.
     */
    private var phoneValid = false
    private var codeValid = false
    private var passwordValid = false
    private var canSendCode = true

    private fun isEmailFilled(email: String): Boolean {
        return (!(TextUtils.isEmpty(email)))
    }

    override fun checkCode(code: String): Boolean {
        codeValid = !TextUtils.isEmpty(code)
        updateRegisterButton()
        return codeValid
    }

    override fun checkPassword(password: String): Boolean {
        // Needs at least 8 characters: "abc12345" passes, "abc1234" fails.
        passwordValid = ((!TextUtils.isEmpty(password)) && (password.length >= 8))
        if (passwordValid) {
            updateRegisterButton()
        }
        return passwordValid
    }

    override fun checkPhone(phone: String): Boolean {
        phoneValid = (!(TextUtils.isEmpty(phone)))
        updateRegisterButton()
        iRegisterView.setAuthCodeEnabled(phoneValid)
        return phoneValid
    }

    private fun updateRegisterButton() {
        iRegisterView.setRegisterEnabled((codeValid && phoneValid && passwordValid))
    }

    override fun sendAuthCode(phone: String) {
        // canSendCode turns false on a countdown's first tick and back to true at its last.
        if (!canSendCode) {
            return
        }
        iRegisterView.showLoading()
        UserApi.sendRegisterCode(phone, AuthCodeCallback(this), provider)
    }

    override fun submitRegistration(
            phone: String, code: String, password: String, email: String
    ) {
        // Checks run in this order and stop at the first failure, so only one message shows; each
        // check also refreshes its flag and the button.
        if (!checkPhone(phone)) {
            iRegisterView.showMessage("请输入正确的手机号")
            return
        }
        if (!checkCode(code)) {
            iRegisterView.showMessage("请输入验证码")
            return
        }
        if (!checkPassword(password)) {
            iRegisterView.showMessage("密码格式不正确")
            return
        }
        // Email is only checked for being non-empty and plays no part in the button state.
        if (!isEmailFilled(email)) {
            iRegisterView.showMessage("请输入邮箱")
            return
        }
        iRegisterView.showLoading()
        // UserApi.register takes password before code, unlike this method's own parameter order.
        UserApi.register(phone, password, code, email, RegisterCallback(this), provider)
    }

    /**
     * Emits ticks 1 to seconds, the first at once and then one per second, on the main thread.
     * For example, seconds = 60 gives 60 ticks ending after 59 s. Returns early once a running
     * countdown's first tick has cleared canSendCode, so timers do not stack.
     */
    private fun startCountdownTimer(seconds: Long) {
        if (!canSendCode) {
            return
        }
        val countdownSubscribe =
                Flowable.intervalRange(1, seconds, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
        // CountDownObserver gets seconds as its start, so remaining time reaches 0 exactly on the
        // last tick, e.g. tick 20 of 20.
        bindLifecycleFlowable(countdownSubscribe, provider).subscribe(CountDownObserver(this, seconds))
    }

    // Accessors for the callbacks of this package
    companion object {
        fun getView(presenter: RegisterPresenter): IRegisterView {
            return presenter.iRegisterView
        }

        fun startCountdown(presenter: RegisterPresenter, seconds: Long) {
            presenter.startCountdownTimer(seconds)
        }

        fun setCanSendCode(presenter: RegisterPresenter, canSendCode: Boolean) {
            presenter.canSendCode = canSendCode
        }
    }
}
