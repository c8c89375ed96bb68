/*
 * Starts SetGestureActivity when the gesture row is tapped. The fragment must be attached, because
 * the !! on its context throws NullPointerException otherwise.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.user.ui.gesture.SetGestureActivity

internal class GestureClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(
            Intent(
                fragment.context!!,
                SetGestureActivity::class.java
            )
        )
    }
}
