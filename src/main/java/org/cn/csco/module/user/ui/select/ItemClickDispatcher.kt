/*
 * Click handler set on each bound row that forwards the row's position and view to the adapter's
 * listener, reading that listener at click time and doing nothing when none is set.
 */
package org.cn.csco.module.user.ui.select

import android.view.View

internal class ItemClickDispatcher(private val adapter: SelectAdapter, private val position: Int, private val holder: SelectAdapter.ItemHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener!!.onItemClick(position, holder.itemView)
        }
    }

}
