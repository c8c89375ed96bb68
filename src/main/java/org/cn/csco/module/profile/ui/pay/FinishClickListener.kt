/*
 * Closes the payment result screen and reports RESULT_OK with an empty Intent; does nothing if the
 * fragment is detached.
 */
package org.cn.csco.module.profile.ui.pay

import android.app.Activity
import android.content.Intent
import android.view.View

internal class FinishClickListener(val fragment: PayResultFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.setResult(Activity.RESULT_OK, Intent())
        fragment.activity?.finish()
    }
}
