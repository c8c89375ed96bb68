/*
 * Click listener for one adapter row; it forwards the position captured at bind time, and the
 * clicked view, to the adapter's item listener if one is set.
 */
package org.cn.csco.module.live.ui.livingsection

import android.view.View

internal class ItemClickListener(private val adapter: LiveListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener!!.onItemClick(position, v)
        }
    }
}
