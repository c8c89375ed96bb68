/*
 * Closes the gesture-setting screen when the observed flag turns true and ignores false.
 */
package org.cn.csco.module.user.ui.gesture

import androidx.lifecycle.Observer

class FinishObserver(private val activity: SetGestureActivity) : Observer<Boolean> {


    override fun onChanged(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
