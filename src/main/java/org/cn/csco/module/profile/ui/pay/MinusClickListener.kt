/*
 * Sends a step of -1 to the quantity stream when tapped.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View

class MinusClickListener(private val fragment: PayDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.amountEmitter?.onNext(-1)
    }
}
