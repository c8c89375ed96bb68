/*
 * Screen for phone-and-code login, the sibling of AccountLogin. It builds an
 * AuthCodeLoginPresenterImpl and wires watchers and click listeners that reach it through
 * getPresenter. It implements AuthCodeLoginView, so the presenter can set button states, show
 * errors, write a countdown onto the code button and open the main screen. A link switches to
 * account login, and the menu opens registration.
 */
package org.cn.csco.module.user.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import kotlinx.android.synthetic.main.activity_auth_code_login.*

import org.cn.csco.R
import org.cn.csco.module.MainActivity
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.ui.regist.RegisterActivity
import org.cn.csco.prefs.UserSession

class AuthCodeLogin : BaseActivity(), AuthCodeLoginView {

    /**
     * Assigned in onCreate before initListeners, since setText there already fires PhoneWatcher,
     * which calls getPresenter.
     */
    private lateinit var mPresenter: AuthCodeLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_code_login)
        mPresenter = AuthCodeLoginPresenterImpl(this, provider)
        initListeners()
    }

    private fun initListeners() {
        setTitleWithBackground(false, "")
        et_phone.addTextChangedListener(PhoneWatcher(this))
        // The watcher is attached first, so prefilling the stored number calls onPhoneChanged and
        // moves the cursor to its end.
        et_phone.setText(if (TextUtils.isEmpty(UserSession.store.phone)) "" else UserSession.store.phone)
        et_auth_code.addTextChangedListener(AuthCodeWatcher(this))
        text_auth_code.setOnClickListener(AuthCodeClickListener(this))
        text_account_pwd_login.setOnClickListener(AccountLoginSwitchListener(this))
        text_login.setOnClickListener(LoginButtonClickListener(this))
    }

    override fun setLoginEnabled(enabled: Boolean) {
        text_login.isEnabled = enabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.register) {
            startActivityForResult(Intent(this, RegisterActivity::class.java), 100)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showError(msg: String) {
        text_error_msg.text = msg
    }

    override fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun setAuthCodeEnabled(enabled: Boolean) {
        text_auth_code.isEnabled = enabled
    }

    override fun showCountDown(countDown: String) {
        // The countdown text replaces the code button's label.
        text_auth_code.text = countDown
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_register, menu)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only registration (code 100) finishes this screen; unlike AccountLogin, there is no
        // gesture path here.
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            finish()
        }
    }

    companion object {
        fun getPresenter(login: AuthCodeLogin): AuthCodeLoginPresenter {
            return login.mPresenter
        }

        /**
         * Lets listeners read a field's text through the activity's getTextString.
         */
        fun getFieldText(login: AuthCodeLogin, field: EditText): String {
            return login.getTextString(field)
        }
    }
}
