package org.cn.csco.module.home.ui.message

import d.a.c.o
import d.a.g_2
import d.a.r
import d.a.w
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem

/**
 * 会议转换器
 */
object AcademicConferenceMapper : o<List<AcademicConference>, w<out List<IHomeItem>>> {
    override fun apply(t: List<AcademicConference>): w<out List<IHomeItem>> {
        val list = ArrayList<IHomeItem>()
        // The header, without showMore, is added only for non-empty input, so empty input emits an
        // empty list.
        if (t.isNotEmpty()) {
            list.add(TitleItem("学术会议"))
        }
        g_2.a(t).c(AcademicConferenceCollector(list))
        return r.create(AcademicConferenceListEmitter(list))
    }
}
