/*
 * Forwards a cancel tap, with the row position captured at bind time, to the adapter's cancel
 * listener if one is set.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import android.view.View

internal class ItemClickListener(private val adapter: ScheduleAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.cancelListener?.onCancelClick(position)
    }

}
