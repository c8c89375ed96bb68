package org.cn.csco.module.home.ui.message

import d.a.c.o
import d.a.g_2
import d.a.r
import d.a.w
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.Notice
import org.cn.csco.module.home.repository.model.TitleItem

/**
 * 通知转换器
 */
object NoticeMapper : o<List<Notice>, w<out List<IHomeItem>>> {
    override fun apply(list: List<Notice>): w<out List<IHomeItem>> {
        val items: MutableList<IHomeItem> = ArrayList()
        // The header, with showMore set, is added only for non-empty input, so empty input emits
        // an empty list.
        if (list.isNotEmpty()) {
            val notice = TitleItem("通知公告")
            notice.showMore = true
            items.add(notice)
        }
        g_2.a(list).c(NoticeCollector(items))
        return r.create(NoticeListEmitter(items))
    }
}
