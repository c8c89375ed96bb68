package org.cn.csco.module.home.ui.message

import d.a.c.o
import d.a.g_2
import d.a.r
import d.a.w
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem
import org.cn.csco.module.live.repository.model.Live

/**
 * 直播转换器
 */
object LiveMapper : o<List<Live>, w<out List<IHomeItem>>> {
    override fun apply(t: List<Live>): w<out List<IHomeItem>> {
        val list: MutableList<IHomeItem> = ArrayList()
        // The header is added only when lives exist, so empty input emits an empty list.
        if (t.size > 0) {
            val live = TitleItem("会议直播")
            list.add(live)
        }
        g_2.a(t).c(LiveCollector(list))
        return r.create(LiveListEmitter(list))
    }
}
