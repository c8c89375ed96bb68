/*
 * Forwards a row click and its bind-time position to the adapter's item listener, if one is set.
 */
package org.cn.csco.module.user.ui.card

import android.view.View
import org.cn.csco.module.user.repository.model.Card

internal class ItemClickListener(private val adapter: CardAdapter, private val card: Card, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.itemClickListener?.onItemClick(position, v)
    }
}
