/*
 * Retry clicks rerun CardActivity's barcode fetch for the activity held by the callback.
 */
package org.cn.csco.module.profile.ui.card

import android.view.View

internal class RetryClickListener(val callback: EmptyViewCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        CardActivity.reload(callback.activity)
    }
}
