/*
 * When the reset flag is false, it clears the drawn pattern after 500 ms, so the pattern stays
 * visible for half a second. True is ignored.
 */
package org.cn.csco.module.user.ui.gesture

import androidx.lifecycle.Observer
import csco.org.cn.csco.R
import org.cn.csco.custom.guesture.LockView

class LockErrorObserver(private val activity: SetGestureActivity) : Observer<Boolean> {


    override fun onChanged(value: Boolean) {
        if (!value) {
            activity.findViewById<LockView>(R.id.lockView).clearDelayed(500L)
        }
    }
}
