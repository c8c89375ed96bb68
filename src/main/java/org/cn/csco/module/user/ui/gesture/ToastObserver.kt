/*
 * Shows each message posted by the view model as a toast on the gesture screen.
 */
package org.cn.csco.module.user.ui.gesture

import androidx.lifecycle.Observer
import org.cn.csco.extensions.showToast

class ToastObserver(private val activity: SetGestureActivity) : Observer<String> {


    override fun onChanged(message: String?) {
        activity.showToast(message)
    }
}
