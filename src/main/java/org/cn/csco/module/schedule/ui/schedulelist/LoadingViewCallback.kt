/*
 * Wires the loading manager's retry and empty views to click handlers that refresh the fragment's
 * list. The fragment is internal so those handlers can reach it.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import android.view.View
import com.fenvidor.core.ui.empty.OnLoadingAndRetryListener

class LoadingViewCallback(internal val fragment: ScheduleListFragment) : OnLoadingAndRetryListener() {

    override fun setRetryEvent(target: View?) {
        target?.setOnClickListener(RetryClickListener(this))
    }

    override fun setEmptyEvent(target: View?) {
        target?.setOnClickListener(EmptyRetryClickListener(this))
    }
}
