/*
 * On every full data change, calls adapter.sections so that titles for newly added rows are
 * collected.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import androidx.recyclerview.widget.RecyclerView

class ScheduleAdapterObserver(private val adapter: ScheduleAdapter) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()

        adapter.sections
    }

}
