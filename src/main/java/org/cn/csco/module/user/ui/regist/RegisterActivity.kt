/*
 * Hosts the registration form and implements IRegisterView for RegisterPresenter. onCreate
 * inflates the layout, creates the presenter and only then wires text watchers and click
 * listeners, so every listener that reaches the presenter through getPresenter finds it set. The
 * presenter drives button state and the code label through the view methods. A successful
 * registration opens the first profile-completion screen for result; when that returns RESULT_OK
 * for request 100, this activity opens MainActivity and finishes with RESULT_OK.
 */
package org.cn.csco.module.user.ui.regist

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvidor.core.file.Logger
import org.cn.csco.R
import org.cn.csco.custom.InputView
import org.cn.csco.module.MainActivity
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.repository.model.CompleteUserInfo
import org.cn.csco.module.user.repository.model.Register
import org.cn.csco.module.user.ui.complete.CompleteInfoStep1Activity

class RegisterActivity : BaseActivity(), IRegisterView {
    /**
     * lateinit, assigned in onCreate before initViews; reading it earlier through getPresenter
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: IRegisterPresenter
    override fun setAuthCodeEnabled(enabled: Boolean) {
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_auth_code).isEnabled = enabled
    }

    override fun setRegisterEnabled(enabled: Boolean) {
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_register).isEnabled = enabled
    }

    override fun setAuthCodeText(countDown: String) {
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_auth_code).text = countDown
    }

    override fun navigateToCompleteInfo(register: Register) {
        // Request code 100 must match the value onActivityResult checks; change both together.
        startActivityForResult(
                CompleteInfoStep1Activity.IntentFactory
                        .createIntent(
                                this, CompleteUserInfo(register.mobile, register.email)
                        ), 100
        )
    }

    private fun initViews() {
        setPageTitle("完善资料")
        val ssb = SpannableStringBuilder(getString(R.string.set_password)) // Create a spannable string builder with the input string
        // Shrinks the hint after the first comma to 30 px, since the dip flag is false. With no
        // comma, indexOf returns -1, so the span starts at 0 and covers the whole hint.
        ssb.setSpan(
                AbsoluteSizeSpan(30, false),
                ssb.indexOf(",") + 1,
                ssb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireViewById<EditText>(csco.org.cn.csco.R.id.et_password).hint = ssb
        requireViewById<InputView>(csco.org.cn.csco.R.id.accountInput).addTextChangedListener(AccountTextWatcher(this))
        requireViewById<EditText>(csco.org.cn.csco.R.id.et_auth_code).addTextChangedListener(AuthCodeTextWatcher(this))
        requireViewById<EditText>(csco.org.cn.csco.R.id.et_password).addTextChangedListener(PasswordTextWatcher(this))
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_auth_code).setOnClickListener(AuthCodeClickListener(this))
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_register).setOnClickListener(RegisterClickListener(this))
    }

    /**
     * Sets the lead-in text, then appends the bracketed terms text coloured with colorAccent and
     * made clickable with PolicySpan.
     */
    fun setPolicyText(policy: String) {
        val source =
                SpannableStringBuilder("《使用条款和隐私政策》")
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_policy).text = "注册则表示你同意"

        source.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
                0, source.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        source.setSpan(
                PolicySpan(),
                0, source.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what routes taps to ClickableSpan; without it PolicySpan never
        // receives clicks.
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_policy).movementMethod = LinkMovementMethod.getInstance()
        requireViewById<TextView>(csco.org.cn.csco.R.id.text_policy).append(source)
    }

    override fun onActivityResult(
            requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 100 moves on; any other result leaves the user on this form.
        if (RESULT_OK == resultCode && 100 == requestCode) {
            startActivity(Intent(this, MainActivity::class.java))
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Lets the package's listener classes reach the private presenter.
         */
        fun getPresenter(activity: RegisterActivity): IRegisterPresenter {
            return activity.mPresenter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist)
        mPresenter = RegisterPresenter(this, this.getProvider())
        initViews()
        setPolicyText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("regist", "des")
    }
}
