/*
 * Reacts to the view model's login state: on false it calls disableAutoClear on the lock view with
 * 2000 milliseconds; true does nothing.
 */
package org.cn.csco.module.user.ui.login

import androidx.lifecycle.Observer

import kotlinx.android.synthetic.main.activity_lock_view_login.*

class LockResetObserver(private val activity: LockViewLoginActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (!t) {
            activity.lockView.disableAutoClear(2 * 1000L)
        }
    }
}
