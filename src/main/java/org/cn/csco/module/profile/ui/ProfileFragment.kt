/*
 * Shows the signed-in user's profile page and fetches user info on each resume and each time the
 * fragment is shown again. UserInfoCallback stores that info, rebinds every row's listener and
 * calls renderUserInfo to fill in name, avatar and membership state. Each row opens an activity or
 * a web page through a small listener class, and those classes reach this fragment's private
 * helpers only through the companion wrappers. A scan started with request code 1000 returns text
 * whose Guid parameter drives a scan-login request. A receiver toggles the VIP center row when
 * user info is updated.
 */
package org.cn.csco.module.profile.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvidor.core.file.DisplayUtils
import csco.org.cn.csco.R
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.ImageLoader

class ProfileFragment : BaseFragment() {

    /**
     * Acts only on the action_user_info_update action and reads the stored user info, not the
     * intent's extras. A stored member flag of 1 hides the VIP center row; any other flag, or no
     * stored info, shows it.
     */
    private val userInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_user_info_update") {
                val userInfo = UserSession.store.getUserInfo()
                if (userInfo != null && userInfo.isMember == 1) {
                    requireView().findViewById<RelativeLayout>(R.id.rlVipCenter).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlVipCenter).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * On API levels above KITKAT (20 and up), pushes the settings icon down by the status bar
     * height. The cast throws ClassCastException unless the icon's parent is a ConstraintLayout.
     */
    private fun adjustSettingMargin() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<ImageView>(R.id.icSetting).layoutParams
                .let { it as ConstraintLayout.LayoutParams }
                .apply {
                    topMargin = DisplayUtils.getStatBarHeight(context)
                }
        }
    }

    /**
     * Requests the current user's info with the stored token, and UserInfoCallback handles the
     * reply.
     */
    private fun loadUserInfo() {
        UserApi.getUserInfo(UserSession.store.getToken(), UserInfoCallback(this), lifecycleProvider)
    }

    /**
     * Sets a new listener on each clickable view and reapplies the settings icon margin. It runs
     * in onActivityCreated and again after every successful user info load, and requireView throws
     * if it runs before the view exists.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.icScan).setOnClickListener(ScanClickListener(this))
        requireView().findViewById<ImageView>(R.id.icSetting).setOnClickListener(SettingClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_gesture).setOnClickListener(GestureClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_account_security).setOnClickListener(AccountSecurityClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_schedule).setOnClickListener(ScheduleListClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_my_card).setOnClickListener(CardClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlVipCenter).setOnClickListener(VipCenterClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlTopic).setOnClickListener(TopicClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlExpert).setOnClickListener(ExpertClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlSubscribe).setOnClickListener(SubscribeClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_schedule).setOnClickListener(ScheduleClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlStudy).setOnClickListener(StudyClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_payment_records).setOnClickListener(PaymentRecordClickListener(this))
        requireView().findViewById<ImageView>(R.id.icAvatar).setOnClickListener(AvatarClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlUserInfo).setOnClickListener(UserInfoClickListener(this))
        adjustSettingMargin()
    }

    /**
     * Shows the loading indicator before the request, and LoginCallback dismisses it in
     * onComplete. A null token is passed through as it is.
     */
    private fun loginWithGuid(guid: String) {
        showLoading()
        val token: String? = UserSession.store.getToken()
        UserApi.scanLogin(token, guid, LoginCallback(this), this)
    }

    /**
     * Listeners are bound here because requireView needs the view that onCreateView has already
     * returned. The receiver registered here stays registered until onDestroy.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindClickListeners()
        val filter = IntentFilter("action_user_info_update")
        // API 33 added the export flags; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // away from this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            requireContext().registerReceiver(userInfoReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(userInfoReceiver, filter)
        }
    }

    /**
     * Reloads user info when the fragment becomes visible again, because hide and show
     * transactions do not trigger onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadUserInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onActivityCreated.
        requireContext().unregisterReceiver(userInfoReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes user info every time the fragment resumes, so changes made in screens opened
        // from here appear on return.
        loadUserInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(org.cn.csco.R.layout.fragment_profile2, container, false)
    }

    private fun openWebView(title: String, url: String) {
        WebViewActivity.startWebView(context!!, title, url)
    }

    /**
     * Fills in the name, avatar and member ID line, then uses isMember to choose the membership
     * text, the button label and the rlInfo click target. A value outside 0 to 3 leaves those
     * views as the previous render left them.
     */
    private fun renderUserInfo(info: UserInfo) {
        requireView().findViewById<TextView>(R.id.textUserName).text = info.RealName
        ImageLoader.loadAvatar(info.Avatar, this, requireView().findViewById<ImageView>(R.id.icAvatar))
        requireView().findViewById<TextView>(R.id.textUserId).text =
            String.format("会员ID:%s", info.Uid)
        when (info.isMember) {
            0 -> {
                requireView().findViewById<TextView>(R.id.textUserId).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.textUserExpireDate).text =
                    context!!.getString(org.cn.csco.R.string.you_are_not_vip_yet)
                requireView().findViewById<TextView>(R.id.renew).text = "会员申请"

                requireView().findViewById<RelativeLayout>(R.id.rlInfo)
                    .setOnClickListener(VipApplyClickListener(this))

            }
            1 -> {
                // Keeps the first 11 characters of end_date, so a 19-character value shows its
                // first 11. A null value, or one of 11 characters or fewer, leaves the expiry text
                // unchanged.
                info.end_date?.let {
                    if (it.length > 11) {
                        requireView().findViewById<TextView>(R.id.textUserExpireDate).text =
                            String.format("有效期至:%s", it.substring(0, 11))
                    }
                }
                requireView().findViewById<TextView>(R.id.renew).text = " 立即续费 "
                // 立即续费 -> 进入支付页面
                requireView().findViewById<RelativeLayout>(R.id.rlInfo)
                    .setOnClickListener(PayRenewClickListener(this))
                requireView().findViewById<TextView>(R.id.textUserId).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.textUserExpireDate).text =
                    context!!.getString(org.cn.csco.R.string.vip_out_date)
                requireView().findViewById<TextView>(R.id.renew).text = " 立即续费 "
                // 立即续费 -> 进入支付页面
                requireView().findViewById<RelativeLayout>(R.id.rlInfo)
                    .setOnClickListener(PayContinueClickListener(this))
                requireView().findViewById<TextView>(R.id.textUserId).visibility = View.VISIBLE
            }
            // Application accepted but not yet paid. Member ID visibility is not set here, so it
            // keeps whatever the last render left.
            3 -> {
                requireView().findViewById<TextView>(R.id.textUserExpireDate).text = "申请会员成功"
                requireView().findViewById<TextView>(R.id.renew).text = " 立即缴费 "
                // 立即缴费 -> 进入支付页面
                requireView().findViewById<RelativeLayout>(R.id.rlInfo)
                    .setOnClickListener(PayApplyClickListener(this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Equivalent to checking requestCode == 1000, the code ScanClickListener uses when it
        // starts the scanner.
        when (1000) {
            requestCode -> {
                val text = data?.getStringExtra("SCAN_RESULT") ?: ""
                if (text.isNotEmpty()) {
                    // Scanned text whose query holds Guid=abc yields abc. Text without a Guid
                    // parameter gives an empty string, which is still passed to loginWithGuid.
                    val guid = Uri.parse(text).getQueryParameter("Guid") ?: ""
                    loginWithGuid(guid)
                }
            }
        }
    }

    /**
     * Static entry points for the listener and callback classes, which cannot call the fragment's
     * private methods directly.
     */
    companion object {
        /**
         * Fully qualified class name, returned by profileTag.
         */
        private val TAG = ProfileFragment::class.java.canonicalName

        val profileTag: String
            get() = TAG

        @JvmStatic
        fun rebindClickListeners(fragment: ProfileFragment) {
            fragment.bindClickListeners()
        }

        @JvmStatic
        fun showUserInfo(fragment: ProfileFragment, info: UserInfo) {
            fragment.renderUserInfo(info)
        }

        @JvmStatic
        fun openWebPage(fragment: ProfileFragment, title: String, url: String) {
            fragment.openWebView(title, url)
        }
    }
}
