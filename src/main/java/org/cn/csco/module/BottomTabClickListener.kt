/*
 * Handles taps on the main screen's bottom tabs by switching which fragment MainActivity shows in
 * R.id.container. onClick keeps MainActivity's tabIndex as the id of the last chosen tab view and
 * ignores a repeated tap on it. Otherwise it calls commitHideAllFragments, marks the chosen tab's
 * layout selected and the other five unselected, then opens one new transaction. In it, it either
 * shows the fragment found under that tab's tag or creates it, adds it and stores it in the
 * matching activity field. Fragments are thus created on first selection and reused afterwards,
 * and some tabs also set the status bar style or attach title-change listeners.
 */
package org.cn.csco.module

import android.view.View
import android.widget.RelativeLayout

import bridge.core.web.model.WebPageArguments
import bridge.core.web.api.FragmentBridge

import com.quick.jsbridge.view.QuickFragment

import org.cn.csco.R
import org.cn.csco.module.home.fragment.HomeFragment
import org.cn.csco.module.home.ui.academic.NewsWebFragment
import org.cn.csco.module.home.ui.vip.VipCenterFragment
import org.cn.csco.module.live.ui.livingsection.LiveSectionFragment
import org.cn.csco.module.profile.ui.ProfileFragment
import org.cn.csco.prefs.AppInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.webview.CscoWebViewClient

/**
 *
 * 主页底部按钮点击处理
 */
internal class BottomTabClickListener(internal val activity: MainActivity) :
    View.OnClickListener {

    /**
     * Runs for each tab tap; v.id picks the branch, so the tab views' ids must equal the R.id
     * values tested in the when below.
     */
    override fun onClick(v: View) {
        v.apply {
            // 需要打开的fragment与当前的相同，不要操作
            if (activity.tabIndex == id) return
            // tabIndex holds the tapped view's id, not a position; recording it here is what makes
            // a later tap on the same tab return at the check above.
            activity.tabIndex = id

            // Runs as its own step before the transaction below is begun, so whatever it commits
            // is separate from the add or show done in this method.
            activity.commitHideAllFragments()
            //得到碎片管理器
            val transaction = activity.supportFragmentManager.beginTransaction()

            // Ids not listed fall to the empty else branch, which commits nothing, although
            // tabIndex has already been updated and commitHideAllFragments has already run.
            when (id) {
                R.id.home -> {
                    // In each branch exactly one of the six setChildrenSelected calls passes true;
                    // adding a tab means adding a call here and in every other branch.
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home), true)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip), false)
                    //根据标签获取实例
                    activity.homeFragment = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment?
                    if (activity.homeFragment == null) {
                        // No fragment is registered under "home" (first selection): create one and
                        // add it under the same tag the lookup uses, so later taps find and reuse
                        // it.
                        activity.homeFragment = HomeFragment()
                        transaction.add(R.id.container, activity.homeFragment!!, "home")
                    } else {
                        // Reuses the instance the fragment manager already holds instead of
                        // creating a new one.
                        transaction.show(activity.homeFragment!!)
                    }
                    // commit() only schedules the transaction; the fragment is added or shown when
                    // the fragment manager executes it, not during this call.
                    transaction.commit()
                    // Home, vip and circle set a light status bar and profile a dark one; this
                    // listener sets none for live and academic, so they keep the style the
                    // previous tab left.
                    activity.applyLightStatusBar()
                }
                R.id.live -> {
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live), true)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip), false)
                    //根据标签获取实例
                    activity.liveFragment =
                        activity.supportFragmentManager.findFragmentByTag("living") as LiveSectionFragment?
                    if (activity.liveFragment == null) {
                        activity.liveFragment = LiveSectionFragment()
                        // The tag is "living", not "live"; the findFragmentByTag lookup above must
                        // use the same string, or a new instance would be added on every
                        // selection.
                        transaction.add(R.id.container, activity.liveFragment!!, "living")
                    } else {
                        transaction.show(activity.liveFragment!!)
                    }
                    transaction.commit()
                }

                R.id.profile -> {
                    // Here the status bar is changed before the selection states, whereas home and
                    // vip change it after committing.
                    activity.applyDarkStatusBar()
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile), true)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip), false)
                    //根据标签获取实例
                    activity.profileFragment =
                        activity.supportFragmentManager.findFragmentByTag("profile") as ProfileFragment?
                    if (activity.profileFragment == null) {
                        activity.profileFragment = ProfileFragment()
                        transaction.add(R.id.container, activity.profileFragment!!, "profile")
                    } else {
                        activity.profileFragment?.apply {
                            transaction.show(this)
                        }

                    }
                    transaction.commit()
                }
                R.id.vip -> {
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip), true)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle), false)
                    // A null lookup casts to null, but a fragment of another type registered under
                    // this tag would make the as cast throw ClassCastException; the same holds in
                    // every branch.
                    activity.vipFragment = activity.supportFragmentManager.findFragmentByTag("vip") as VipCenterFragment?
                    if (activity.vipFragment == null) {
                        activity.vipFragment = VipCenterFragment.newInstance(
                                "会员专区", String.format(
                                "%smobile/member_center/member-center?token=%s&%s",
                                "https://app.example/",
                                UserSession.store.getToken(),
                                AppInfo.helper.getVersionCode()
                            )
                        )
                        transaction.add(R.id.container, activity.vipFragment!!, "vip")
                    } else {
                        activity.vipFragment?.apply {
                            transaction.show(this)
                        }
                    }
                    // Runs on every vip selection, for a new or a reused instance, so a fresh
                    // BottomBarVisibilityListener wrapping this click listener is set each time.
                    activity.vipFragment?.setOnTitleChangedListener(
                        BottomBarVisibilityListener(
                            this@BottomTabClickListener
                        )
                    )
                    transaction.commit()
                    activity.applyLightStatusBar()
                }
                R.id.academic -> {
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic), true)

                    activity.academicFragment =
                        activity.supportFragmentManager.findFragmentByTag("academic") as NewsWebFragment?

                    if (activity.academicFragment == null) {
                        // Created with the no-argument constructor; unlike vip, no URL is passed
                        // here.
                        activity.academicFragment = NewsWebFragment()

                        activity.academicFragment?.apply {
                            transaction.add(R.id.container, this, "academic")
                            // The NoopBottomBarListener is attached only when the fragment is
                            // created, not when an existing one is shown again, in contrast to the
                            // vip branch.
                            this.setOnTitleChangeListener(NoopBottomBarListener())
                        }
                    } else {
                        activity.academicFragment?.apply {
                            transaction.show(this)
                        }

                    }
                    transaction.commit()
                }
                R.id.circle -> {
                    activity.applyLightStatusBar()
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.home), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.live), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.profile), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.academic), false)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.circle), true)
                    activity.setChildrenSelected(activity.findViewById<RelativeLayout>(csco.org.cn.csco.R.id.vip), false)

                    activity.circleFragment = activity.supportFragmentManager.findFragmentByTag("circle") as QuickFragment?

                    if (activity.circleFragment == null) {
                        // 添加
                        val token = UserSession.store.getToken()
                        val url = String.format(
                            "%s%s%s",
                            "https://app.example/", "mobile/topic-circle?token=", token
                        )
                        // As with vip, the arguments are fixed at creation, so only a newly
                        // created circle fragment carries the current token.
                        val arguments = WebPageArguments(url)
                        arguments.pageStyle = 1
                        activity.circleFragment = QuickFragment.newInstance(arguments)

                        activity.circleFragment?.apply {
                            // Set before the transaction is committed and only on creation, so a
                            // circle fragment found by tag is shown without this call;
                            // FragmentBridge receives activity.circleFragment, which at this point
                            // is the same instance as this.
                            this.setWebViewClient(
                                    CscoWebViewClient(
                                            FragmentBridge(this@BottomTabClickListener.activity.circleFragment),
                                            this@BottomTabClickListener.activity
                                    )
                            )
                            transaction.add(R.id.container, this, "circle")
                        }
                    } else {
                        activity.circleFragment?.apply {
                            transaction.show(this)
                        }

                    }
                    // The single commit in each branch carries either the add or the show, never
                    // both.
                    transaction.commit()
                }

                else -> {
                }
            }
        }


    }
}
