package org.cn.csco.module.home.ui.message

import d.a.c.o
import d.a.g_2
import d.a.r
import d.a.w
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem
import org.cn.csco.module.schedule.repository.model.Schedule

/**
 * 日程转换器
 */
object ScheduleMapper : o<List<Schedule>, w<out List<IHomeItem>>> {
    override fun apply(t: List<Schedule>): w<out List<IHomeItem>> {
        val list = ArrayList<IHomeItem>()
        // The header is added only for non-empty input, so empty input emits an empty list.
        if (t.isNotEmpty()) {
            list.add(TitleItem("日程通知"))
        }
        g_2.a(t).c(ScheduleCollector(list))
        return r.create(ScheduleListEmitter(list))
    }
}
