/*
 * Gesture-password login screen. A lock view collects the gesture, and the login button sends the
 * phone and gesture to LockViewModel. Three observers turn the view model's user, login-state and
 * result LiveData into navigation, lock-view resets and loading or message display. The menu opens
 * registration.
 */
package org.cn.csco.module.user.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import kotlinx.android.synthetic.main.activity_lock_view_login.*

import org.cn.csco.R
import org.cn.csco.custom.guesture.painter.LockPainter
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.ui.regist.RegisterActivity

class LockViewLoginActivity : BaseActivity() {

    private lateinit var mViewModel: LockViewModel

    /**
     * Created on first use and shared by reference, so anything reading it through gestureBufferOf
     * sees the same builder.
     */
    internal val gestureBuffer by lazy {
        StringBuilder()
    }

    val gestureBufferOf: StringBuilder
        get() = gestureBuffer

    val viewModelOf: LockViewModel
        get() = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_view_login)
        // Must run before initListeners, which observes this view model's LiveData. Kept across
        // rotation, so a login in flight reaches the new activity.
        mViewModel = ViewModelProvider(this).get(LockViewModel::class.java)
        setPageTitle("手势密码")
        initListeners()
    }

    private fun initListeners() {
        lockView.setPainter(LockPainter())
        lockView.setGestureLockListener(GestureInputListener(this))
        // These observers are bound to this activity's lifecycle, so they stop with it and the
        // retained view model does not keep the old screen.
        mViewModel.getUserInfo().observe(this, LoginSuccessObserver(this))
        mViewModel.getLoginState().observe(this, LockResetObserver(this))
        mViewModel.result.observe(this, LockStateObserver(this))
        btnLogin.setOnClickListener(LockLoginClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_register, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.register) {
            // Started without a request code, unlike the other login screens, so a finished
            // registration does not close this one.
            startActivity(Intent(this, RegisterActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
