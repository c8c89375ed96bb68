/*
 * Login button handler for gesture login: sends the phone text and the collected gesture string to
 * the view model, then clears the drawn gesture.
 */
package org.cn.csco.module.user.ui.login

import android.view.View

import kotlinx.android.synthetic.main.activity_lock_view_login.*

class LockLoginClickListener(private val activity: LockViewLoginActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val viewModel = activity.viewModelOf
        val phone = activity.etPhone.text.toString()
        val gesture = activity.gestureBufferOf.toString()
        viewModel.login(phone, gesture)
        activity.lockView.clearGesture()
    }
}
