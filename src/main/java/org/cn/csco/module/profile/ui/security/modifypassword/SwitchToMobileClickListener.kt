/*
 * Replaces the old-password screen with ModifyPasswordByMobile. It starts the new screen and
 * finishes the current one, so Back does not return here.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.content.Intent
import android.view.View

internal class SwitchToMobileClickListener(
        val activity: ModifyPasswordByPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity,
                ModifyPasswordByMobile::class.java))
        activity.finish()
    }

}
