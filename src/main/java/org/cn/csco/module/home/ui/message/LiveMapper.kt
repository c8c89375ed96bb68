/*
 * Turns live items into a one-item stream of home items headed by a "会议直播" title row, each item
 * tagged type 1.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem
import org.cn.csco.module.live.repository.model.Live

/**
 * 直播转换器
 */
object LiveMapper : Function<List<Live>, ObservableSource<out List<IHomeItem>>> {
    override fun apply(t: List<Live>): ObservableSource<out List<IHomeItem>> {
        val list: MutableList<IHomeItem> = ArrayList()
        if (t.size > 0) {
            val header = TitleItem("会议直播")
            list.add(header)
        }
        // Collection runs synchronously on this thread, so the list is complete before it is
        // wrapped and emitted.
        Flowable.fromIterable(t).subscribe(LiveCollector(list))
        return Observable.create(LiveListEmitter(list))
    }
}
