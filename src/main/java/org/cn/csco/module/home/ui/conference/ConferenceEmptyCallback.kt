/*
 * Builds the empty and error view for the conference list. On retry, or on a tap anywhere on that
 * view, it asks the activity's XRecyclerView to refresh, which starts loading again from page one.
 */
package org.cn.csco.module.home.ui.conference

import android.view.View
import com.fenvidor.core.ui.empty.EmptyCallback
import kotlinx.android.synthetic.main.layout_list.*

/**
 * description: 会议列表为空 Empty View布局
 */
class ConferenceEmptyCallback(internal val activity: ConferencesActivity) : EmptyCallback() {
    override fun onRetry(view: View?) {
        activity.recyclerView.refresh()
    }

    override fun onBindView(view: View?) {
        view?.run {
            this.setOnClickListener(RetryClickListener(this@ConferenceEmptyCallback))
        }
    }


}
