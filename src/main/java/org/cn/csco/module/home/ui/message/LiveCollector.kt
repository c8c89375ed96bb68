package org.cn.csco.module.home.ui.message

import d.a.c.g_2
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.live.repository.model.Live

/**
 * 直播集合器
 */
class LiveCollector(private val list: MutableList<IHomeItem>) : g_2<Live> {
    /**
     * Tags each live item as type 1, then appends it.
     */
    override fun accept(live: Live) {
        live.homeItemType = 1
        list.add(live)
    }
}
