/*
 * Retry click handler that refreshes the recycler list found in the owning fragment's view; it
 * must fire only while that fragment has a view, or the non-null assertion throws.
 */
package org.cn.csco.module.home.ui.message

import android.view.View
import csco.org.cn.csco.R
import org.cn.csco.custom.AppRecyclerView

internal class RecyclerRetryListener(
        internal val owner: EmptyStateHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.fragment
                .view!!
                .findViewById<AppRecyclerView>(R.id.recyclerView)
                .refresh()
    }
}
