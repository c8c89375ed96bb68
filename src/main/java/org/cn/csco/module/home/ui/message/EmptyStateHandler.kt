/*
 * Empty-state handler for the message list whose retry view, when present, refreshes the
 * fragment's recycler list through RecyclerRetryListener.
 */
package org.cn.csco.module.home.ui.message

import android.view.View
import com.fenvidor.core.ui.empty.BaseEmptyHandler

internal class EmptyStateHandler(
        internal val fragment: MessageFragment) : BaseEmptyHandler() {
    override fun bindRetryClick(retry: View?) {
        retry?.setOnClickListener(RecyclerRetryListener(this))
    }
}
