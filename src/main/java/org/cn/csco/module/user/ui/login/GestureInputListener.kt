/*
 * Keeps only the first gesture input in the activity's gestureBuffer and ignores cleared and
 * second-input events.
 */
package org.cn.csco.module.user.ui.login

import com.fenvidor.core.file.Logger
import org.cn.csco.custom.guesture.callback.GestureCallback

internal class GestureInputListener(private val activity: LockViewLoginActivity) : GestureCallback {

    override fun onFirstInput(first: String?) {
        Logger.log("rs", first)
        // Emptying the buffer first means each new first input replaces the previous one.
        if (activity.gestureBuffer.isNotEmpty()) {
            activity.gestureBuffer.delete(0, activity.gestureBuffer.length)
        }
        activity.gestureBuffer.append(first)
    }

    override fun onInputCleared() {

    }

    override fun onSecondInput(second: String?) {
    }
}
