/*
 * Password recovery screen with two modes chosen by the "type" extra. "phone" uses
 * FindPwdPresenter; any other value, including a missing extra, uses EmailFindPasswordPresenter.
 * Text watchers and click listeners receive this activity and call mPresenter, which calls back
 * through IFindPwdView. Those calls toggle the send and submit buttons, set the countdown text and
 * close the screen. Switching modes relaunches the activity through createIntent rather than
 * swapping presenters.
 */
package org.cn.csco.module.user.ui.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import android.widget.TextView

import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import csco.org.cn.csco.R as AppR

/**
 * Strings and the layout come from org.cn.csco.R; view ids come from the app R imported as AppR.
 */
class FindPassword : BaseActivity(), IFindPwdView {

    /**
     * Assigned in initPresenter, which onCreate runs before initViews. The watchers and listeners
     * therefore find it set.
     */
    internal lateinit var mPresenter: IFindPwdPresenter

    private fun initViews() {
        setPageTitle(getString(R.string.title_find_pwd))
        val hintContent = SpannableStringBuilder(getString(R.string.set_password))
        // Text after the first comma is sized to 30 pixels. With no comma, indexOf gives -1, so
        // the span starts at 0 and covers the whole hint.
        hintContent.setSpan(
            AbsoluteSizeSpan(30, false),
            hintContent.indexOf(",") + 1,
            hintContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<EditText>(AppR.id.et_new_password).hint = hintContent
        // Each field's watcher recomputes submit state from all three fields after every edit.
        findViewById<EditText>(AppR.id.et_phone).addTextChangedListener(PhoneTextWatcher(this))
        findViewById<EditText>(AppR.id.et_auth_code).addTextChangedListener(AuthCodeTextWatcher(this))
        findViewById<EditText>(AppR.id.et_new_password).addTextChangedListener(NewPasswordTextWatcher(this))
        // The same TextView sends the code and shows the countdown text.
        findViewById<TextView>(AppR.id.text_auth_code).setOnClickListener(SendCodeClickListener(this))
        findViewById<TextView>(AppR.id.text_reset).setOnClickListener(ResetPasswordClickListener(this))
    }

    private fun initPresenter() {
        // Comparing the constant first handles a null extra, which falls to the email branch.
        if ("phone" == intent.getStringExtra("type")) {
            findViewById<EditText>(AppR.id.et_phone).hint = getString(R.string.input_phone)
            findViewById<TextView>(AppR.id.text_find_by_email).text = getString(R.string.find_by_email)
            // Phone mode offers a switch to email; the else branch offers the reverse.
            findViewById<TextView>(AppR.id.text_find_by_email).setOnClickListener(EmailModeClickListener(this))
            mPresenter = FindPwdPresenter(this, provider)
        } else {
            findViewById<EditText>(AppR.id.et_phone).hint = getString(R.string.input_email)
            findViewById<TextView>(AppR.id.text_find_by_email).text = getString(R.string.find_by_phone)
            findViewById<TextView>(AppR.id.text_find_by_email).setOnClickListener(PhoneModeClickListener(this))
            mPresenter = EmailFindPasswordPresenter(this, provider)
        }
    }

    /**
     * A null countDown clears the button text.
     */
    override fun showCountDown(countDown: String?) {
        findViewById<TextView>(AppR.id.text_auth_code).text = countDown
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        findViewById<TextView>(AppR.id.text_reset).isEnabled = enabled
    }

    /**
     * A successful reset simply closes the screen.
     */
    override fun onPasswordReset() {
        finish()
    }

    override fun setSendCodeEnabled(enabled: Boolean) {
        findViewById<TextView>(AppR.id.text_auth_code).isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_reset_password)
        super.onCreate(savedInstanceState)
        // The presenter must exist before initViews attaches the watchers that call it.
        initPresenter()
        initViews()
    }

    companion object {

        /**
         * Type "phone" selects phone mode; any other value selects email mode.
         */
        fun createIntent(context: Context, type: String): Intent {
            val intent = Intent(context, FindPassword::class.java)
            intent.putExtra("type", type)
            return intent
        }

    }
}
