/*
 * Reloads the payment detail with the fragment's stored id when retry is tapped.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View

class PayDetailRetryClickListener(private val parent: LoadingCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        parent.fragment.run {
            loadDetail(detailId)
        }
    }
}
