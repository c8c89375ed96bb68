package org.cn.csco.module.home.ui.message

import d.a.c.o
import d.a.g_2
import d.a.r
import d.a.w
import org.cn.csco.module.home.repository.model.Academic
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem

/**
 * 学术子项转换器
 */
object AcademicMapper : o<List<Academic>, w<out List<IHomeItem>>> {
    override fun apply(t: List<Academic>): w<out List<IHomeItem>> {
        val newList = ArrayList<IHomeItem>()
        // The header, with showMore set, is added only for non-empty input, so empty input emits
        // an empty list.
        if (t.isNotEmpty()) {
            newList.add(TitleItem("学术").apply { showMore = true })
        }
        g_2.a(t).c(AcademicCollector(newList))
        return r.create(AcademicListEmitter(newList))
    }
}
