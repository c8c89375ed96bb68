/*
 * A tap on the empty view starts the list's refresh, reloading the cards.
 */
package org.cn.csco.module.user.ui.card

import android.view.View
import kotlinx.android.synthetic.main.layout_list.*

internal class EmptyRetryListener(private val callback: EmptyCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.activity.recyclerView.refresh()
    }
}
