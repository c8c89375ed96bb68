/*
 * Hosts the app's tabbed home screen in portrait. One shared click listener serves six bottom tab
 * views, and the tab fragments sit in nullable fields that are hidden together in one transaction.
 * On creation it lays out the screen, enables push auto-init when AppUtils.isHuawei() holds,
 * selects the home tab by a simulated click, fetches user info when a token is stored, and starts
 * the update-check service. A successful info response comes back through CompleteUserInfoCallback
 * to showCompleteInfoDialog. The back key first steps back in the academic web page; otherwise it
 * needs two presses within two seconds to exit.
 */
package org.cn.csco.module

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.push.HmsMessaging
import com.fenvidor.core.file.StatusBarHelper
import com.microquation.linkedme.android.LinkedME
import com.quick.jsbridge.view.QuickFragment
import org.cn.csco.R
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.home.ui.academic.NewsWebFragment
import org.cn.csco.module.home.ui.vip.VipCenterFragment
import org.cn.csco.module.live.ui.livingsection.LiveSectionFragment
import org.cn.csco.module.home.fragment.HomeFragment
import org.cn.csco.module.profile.ui.ProfileFragment
import org.cn.csco.module.update.CheckUpdateService
import org.cn.csco.module.user.repository.model.CompleteUserInfo
import org.cn.csco.module.user.ui.login.AccountLogin
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.AppUtils
import org.cn.csco.util.NoticeDialog
import org.cn.csco.util.UiUtils

class MainActivity : BaseActivity() {


    /**
     * A single listener instance, given this activity, is shared by all six tab views.
     */
    private val tabClickListener = BottomTabClickListener(this)
    /**
     * Nothing in this class assigns these fragments; every helper below null-checks them before
     * use.
     */
    internal var homeFragment: HomeFragment? = null
    internal var liveFragment: LiveSectionFragment? = null
    internal var profileFragment: ProfileFragment? = null
    internal var academicFragment: NewsWebFragment? = null
    internal var vipFragment: VipCenterFragment? = null
    internal var circleFragment: QuickFragment? = null
    internal var tabIndex = 0
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * prompt.
     */
    private var lastBackPressedTime = 0L

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1000 dismisses the completion dialog; the ?. call
        // skips a dialog that was never shown.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            completeInfoDialog?.dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Must run before setupTabs, which finds the tab views by id.
        setContentView(R.layout.activity_main)
        UiUtils.init(this)
        if (AppUtils.isHuawei()) {
            enablePushAutoInit()
        }
        setupTabs()
        requestUserInfo(UserSession.store.getToken())
        startUpdateService()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeAllFragments()
    }

    
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled on key up. While the academic fragment is visible and its WebView has
        // history, back goes one page back there instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && isAcademicBackable()) {
            if (academicFragment?.getWebView()?.canGoBack()!!) {
                academicFragment?.getWebView()!!.goBack()
                return true
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val current = System.currentTimeMillis()
            // Two presses count as exit only within 2000 ms. For example, presses at 10000 and
            // 11500 differ by 1500, so the activity finishes; presses at 10000 and 12500 differ by
            // 2500, which shows the prompt again and restarts the window.
            if (current - lastBackPressedTime > 2000) {
                showMessage("再按一次退出")
                lastBackPressedTime = current
            } else {
                finish()
            }
            // Every back key-up is consumed here, so super never sees it.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val logout = intent?.getBooleanExtra("logout", false)
        // A logout extra of true replaces this screen with the login screen.
        if (logout!!) {
            startActivity(Intent(this, AccountLogin::class.java))
            finish()
        }
    }

    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button goes back in the VIP web page only when that page is visible
            // and has history; the result of going back is returned as the handled flag.
            if (vipFragment != null && vipFragment!!.isVisible && vipFragment!!.canGoBackInWebView()) {
                return vipFragment!!.goBackInWebView()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    
    override fun onResume() {
        super.onResume()
        LinkedME.getInstance().setImmediate(true)
        HeytapPushManager.requestNotificationPermission()
    }


    internal fun applyLightStatusBar() {
        // Apply light status bar for api 23 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Layout-fullscreen and layout-stable let content draw under the transparent status
            // bar, and the light flag switches the bar's icons to dark.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        // Above KitKat, the root is padded by the status-bar height, so content starts below the
        // bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            rootView.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        }
    }

    internal fun applyDarkStatusBar() {
        // Apply dark status bar for api 23 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Same as the light variant but without the light-status-bar flag, so the bar's icons
            // stay light.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            // Padding is cleared, so content reaches the top edge under the bar.
            rootView.setPadding(0, 0, 0, 0)
        }
    }

    private fun startUpdateService() {
        startService(Intent(this, CheckUpdateService::class.java))
    }

    private fun enablePushAutoInit() {
        val pushClient = HmsMessaging.getInstance(this)
        pushClient.setAutoInitEnabled(true)
    }

    private fun requestUserInfo(token: String?) {
        if (TextUtils.isEmpty(token)) {
            return
        }
        UserApi.getCompleteUserInfo(token, CompleteUserInfoCallback(this), this)
    }

    /**
     * Kept in a field so onActivityResult can dismiss it; each showCompleteInfoDialog call
     * replaces it.
     */
    private var completeInfoDialog: NoticeDialog? = null

    internal fun showCompleteInfoDialog(info: CompleteUserInfo) {
        completeInfoDialog = NoticeDialog.newInstance(
            "为了不影响正常使用APP，请完善您的用户信息！",
            "取消",
            "完善信息", false
        )
        completeInfoDialog!!.setNegativeCallback(ApplicationInitializer)
        completeInfoDialog!!.setPositiveCallback(CompleteInfoLauncher(this, info))
        completeInfoDialog!!.show(supportFragmentManager, "CompleteDialog")
    }

    private fun setupTabs() {
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home).setOnClickListener(tabClickListener)
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live).setOnClickListener(tabClickListener)
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile).setOnClickListener(tabClickListener)
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic).setOnClickListener(tabClickListener)
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip).setOnClickListener(tabClickListener)
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle).setOnClickListener(tabClickListener)
        // The simulated click selects the home tab at start-up through the shared listener.
        findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home).performClick()
    }

    private fun isAcademicBackable(): Boolean {
        return academicFragment != null && academicFragment!!.isVisible
    }

    /**
     * Hides every non-null tab fragment in one transaction; commitAllowingStateLoss commits even
     * after state has been saved instead of throwing.
     */
    internal fun commitHideAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        if (homeFragment != null) {
            transaction.hide(this@MainActivity.homeFragment!!)
        }
        if (liveFragment != null) {
            transaction.hide(this@MainActivity.liveFragment!!)
        }
        if (profileFragment != null) {
            transaction.hide(this@MainActivity.profileFragment!!)
        }
        if (academicFragment != null) {
            transaction.hide(this@MainActivity.academicFragment!!)
        }
        if (vipFragment != null) {
            transaction.hide(this@MainActivity.vipFragment!!)
        }
        if (circleFragment != null) {
            transaction.hide(this@MainActivity.circleFragment!!)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * On destroy, removes whichever of the home, live, academic, profile and vip fragments are
     * set, all in one transaction.
     */
    private fun removeAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        if (homeFragment != null) {
            transaction.remove(homeFragment!!)
        }
        if (liveFragment != null) {
            transaction.remove(liveFragment!!)
        }
        if (academicFragment != null) {
            transaction.remove(academicFragment!!)
        }
        if (profileFragment != null) {
            transaction.remove(profileFragment!!)
        }
        if (vipFragment != null) {
            transaction.remove(vipFragment!!)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only direct children change their selected state, so selector drawables on them switch;
     * deeper descendants are not touched.
     */
    internal fun setChildrenSelected(container: ViewGroup, selected: Boolean) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            child.isSelected = selected
        }
    }

    companion object
}
