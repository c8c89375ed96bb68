/*
 * Starts ModifyPasswordByPasswordActivity and finishes ModifyPasswordByMobile. Together with
 * SwitchToMobileClickListener, this makes the two password flows replace each other instead of
 * stacking.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.content.Intent
import android.view.View

internal class SwitchToPasswordClickListener(
        private val mobileActivity: ModifyPasswordByMobile) : View.OnClickListener {

    override fun onClick(v: View) {
        mobileActivity.startActivity(
                Intent(mobileActivity,
                        ModifyPasswordByPasswordActivity::class.java))
        mobileActivity.finish()
    }

}
