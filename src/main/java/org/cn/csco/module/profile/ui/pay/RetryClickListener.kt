/*
 * Retry clicks reload the PayResultFragment held by the empty callback.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View

internal class RetryClickListener(val owner: PayEmptyCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        PayResultFragment.reload(owner.fragment)
    }
}
