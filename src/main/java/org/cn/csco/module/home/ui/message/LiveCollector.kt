/*
 * Tags each live item with home item type 1 and appends it to the list the mapper passed in.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Consumer
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.live.repository.model.Live

/**
 * 直播集合器
 */
class LiveCollector(private val list: MutableList<IHomeItem>) : Consumer<Live> {
    override fun accept(live: Live) {
        live.homeItemType = 1
        list.add(live)
    }
}
