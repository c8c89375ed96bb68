/*
 * Wires the payment result empty view's retry button to reload PayResultFragment.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View
import com.fenvidor.core.ui.empty.EmptyCallback

class PayEmptyCallback internal constructor(val fragment: PayResultFragment) : EmptyCallback() {

    override fun bindRetry(retryView: View?) {
        retryView?.setOnClickListener(RetryClickListener(this))
    }
}
