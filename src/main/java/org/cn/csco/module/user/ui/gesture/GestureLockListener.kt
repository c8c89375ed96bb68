/*
 * Passes each finished gesture from the lock view, together with the session token, to the
 * screen's view model, then clears the drawn pattern. Start and change events do nothing.
 */
package org.cn.csco.module.user.ui.gesture

import csco.org.cn.csco.R
import org.cn.csco.custom.guesture.LockView
import org.cn.csco.custom.guesture.callback.GestureCallback
import org.cn.csco.prefs.UserSession

class GestureLockListener(val activity: SetGestureActivity) : GestureCallback {


    override fun onGestureFinished(input: String?) {
        val viewModel = SetGestureActivity.viewModelOf(activity)
        val token = UserSession.store.getToken()
        viewModel.onGestureInput(token, input!!)

        activity.findViewById<LockView>(R.id.lockView).clear()
    }

    override fun onGestureStarted() {
    }

    override fun onGestureChanged(input: String?) {
    }
}
