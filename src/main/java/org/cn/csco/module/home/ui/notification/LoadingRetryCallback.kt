/*
 * Hooks the retry listeners onto the error and empty views that LoadingAndRetryManager creates. A
 * null view gets no listener.
 */
package org.cn.csco.module.home.ui.notification

import android.view.View
import com.fenvidor.core.ui.empty.LoadingAndRetryListener

class LoadingRetryCallback internal constructor(internal val activity: NotificationsActivity) : LoadingAndRetryListener() {

    public override fun bindErrorView(errorView: View?) {
        errorView?.setOnClickListener(ErrorRetryListener(this))
    }

    public override fun bindEmptyView(emptyView: View?) {
        emptyView?.setOnClickListener(EmptyRetryListener(this))
    }
}
