/*
 * Turns each tick of the countdown started by ModifyPasswordByMobile.startCountdown into the text
 * of the auth-code view. It also tells the activity whether another code may be requested.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.widget.TextView
import io.reactivex.functions.Consumer
import org.cn.csco.R

internal class CountdownConsumer(
        private val mobileActivity: ModifyPasswordByMobile) : Consumer<Long> {

    @Throws(Exception::class)
    override fun accept(t: Long) {
        val tvCode = mobileActivity.findViewById<TextView>(
                R.id.text_auth_code)
        // Ticks run from 0 to 59, so t=0 shows "59s" and t=59 gives 0, the retry text.
        val second = 59 - t
        var canRequestCode = false
        if (second == 0L) {
            tvCode.text = "重新获取"
            canRequestCode = true
        } else {
            tvCode.text = String.format("%ss", second)
        }
        // This is false on every tick except the last, so startCountdown ignores calls while a
        // countdown is running.
        mobileActivity.canRequestCode = canRequestCode
    }

}
