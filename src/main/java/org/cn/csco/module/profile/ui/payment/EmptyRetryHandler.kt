/*
 * Hooks the loading manager's retry view so a tap on it restarts the list refresh through
 * RetryClickListener.
 */
package org.cn.csco.module.profile.ui.payment

import android.view.View

import com.fenvidor.core.ui.empty.LoadingAndRetryListener

internal class EmptyRetryHandler(val fragment: PaymentFragment) : LoadingAndRetryListener() {

    override fun setupRetryView(retryView: View?) {
        retryView?.setOnClickListener(RetryClickListener(this))
    }
}
