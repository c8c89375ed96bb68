/*
 * Screen for phone-and-password login. It builds an AccountLoginPresenterImpl and wires text
 * watchers and click listeners, which reach the presenter through getPresenter. It also acts as
 * the AccountLoginView that the presenter drives. Typing in either field recomputes whether the
 * login button is enabled, and tapping the button hands both texts to the presenter; success leads
 * to navigateToMain. Other links open the code login, gesture login, password recovery and
 * registration screens.
 */
package org.cn.csco.module.user.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import kotlinx.android.synthetic.main.activity_account_pwd_login.*

import org.cn.csco.R
import org.cn.csco.module.MainActivity
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.ui.regist.RegisterActivity
import org.cn.csco.prefs.UserSession

class AccountLogin : BaseActivity(), AccountLoginView {

    /**
     * Set in onCreate before initListeners, because the watchers already fire during initListeners
     * and read it through getPresenter.
     */
    private lateinit var mPresenter: AccountLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_pwd_login)
        mPresenter = AccountLoginPresenterImpl(this, provider)
        initListeners()
    }

    private fun initListeners() {
        setTitleWithBackground(false, "")
        text_gesture_login.setOnClickListener(GotoLockLoginListener(this))
        et_account.addTextChangedListener(AccountWatcher(this))
        // Runs after AccountWatcher is attached, so the prefilled number triggers onInputChanged.
        // The password field is still empty then, so the button starts disabled.
        et_account.setText(if (TextUtils.isEmpty(UserSession.store.phone)) "" else UserSession.store.phone)
        // Puts the cursor after the prefilled number.
        et_account.setSelection(et_account.text!!.length)
        et_password.addTextChangedListener(PasswordWatcher(this))
        text_auth_code_login.setOnClickListener(GotoAuthCodeListener(this))
        text_forget_pwd.setOnClickListener(FindPasswordListener(this))
        text_login.setOnClickListener(AccountLoginClickListener(this))
    }

    override fun setLoginEnabled(enabled: Boolean) {
        text_login.isEnabled = enabled
    }

    override fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_register, menu)
        return true
    }

    companion object {
        fun getPresenter(login: AccountLogin): AccountLoginPresenter {
            return login.mPresenter
        }


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.register) {
            startActivityForResult(Intent(this, RegisterActivity::class.java), 100)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: registration, 101: gesture login; either one finishes this screen on success
        if (Activity.RESULT_OK == resultCode && (100 == requestCode || 101 == requestCode)) {
            finish()
        }
    }
}
