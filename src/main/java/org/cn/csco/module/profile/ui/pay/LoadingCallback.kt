/*
 * Gives the loading manager's retry view a click that reloads the fragment's payment detail.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View
import com.fenvidor.core.ui.empty.LoadingAndRetryAdapter

class LoadingCallback(val fragment: PayDetailFragment) : LoadingAndRetryAdapter() {
    override fun bindRetryView(retryView: View?) {
        retryView?.setOnClickListener(PayDetailRetryClickListener(this))
    }
}
