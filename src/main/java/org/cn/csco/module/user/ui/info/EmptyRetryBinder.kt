/*
 * Binds the retry view so that a tap reloads the user info through RetryClickListener.
 */
package org.cn.csco.module.user.ui.info

import android.view.View
import com.fenvidor.core.ui.empty.RetryViewListener

internal class EmptyRetryBinder(internal val activity: JUserInfoActivity) : RetryViewListener() {

    override fun bindRetryView(retry: View) {
        retry.setOnClickListener(RetryClickListener(this))
    }
}
