/*
 * Retry tap handler that reloads the user info for the activity its binder holds.
 */
package org.cn.csco.module.user.ui.info

import android.view.View

internal class RetryClickListener(internal val binder: EmptyRetryBinder) : View.OnClickListener {
    override fun onClick(v: View) {
        JUserInfoActivity.reloadUserInfo(binder.activity)
    }
}
