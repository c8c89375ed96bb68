/*
 * Click handler for the empty-state view that reloads the list by triggering the fragment's
 * pull-to-refresh.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import android.view.View
import kotlinx.android.synthetic.main.fragment_my_schedule.*

internal class EmptyRetryClickListener(private val loadingCallback: LoadingViewCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        loadingCallback.fragment.recyclerView.refresh()
    }

}
