package org.cn.csco.module.init

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Action
import org.cn.csco.module.MainActivity
import org.cn.csco.module.user.ui.login.AccountLogin
import org.cn.csco.prefs.UserSession

/**
 * Leaves the splash once its delay is over: the guide on the first run, then (as the guide's enter
 * button does) login without a saved user, else the main screen.
 */
class WelcomeNavigateTask(private val activity: WelcomeActivity) : Action {
    override fun run() {
        activity.runOnUiThread {
            val prefs = activity.getSharedPreferences("welcome", Context.MODE_PRIVATE)
            val target = when {
                !prefs.getBoolean("guide_shown", false) -> GuideActivity::class.java
                UserSession.store.getUserId() < 0 -> AccountLogin::class.java
                else -> MainActivity::class.java
            }
            prefs.edit().putBoolean("guide_shown", true).apply()
            activity.startActivity(Intent(activity, target))
            activity.finish()
        }
    }
}
