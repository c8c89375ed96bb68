/*
 * Turns notices into a one-item stream of home items: a "通知公告" title row with showMore set, then
 * the notices as given.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.Notice
import org.cn.csco.module.home.repository.model.TitleItem

/**
 * 通知转换器
 */
object NoticeMapper : Function<List<Notice>, ObservableSource<out List<IHomeItem>>> {
    override fun apply(list: List<Notice>): ObservableSource<out List<IHomeItem>> {
        val items: MutableList<IHomeItem> = ArrayList()
        // An empty notice list yields an empty item list with no header, so the section
        // disappears.
        if (list.isNotEmpty()) {
            val header = TitleItem("通知公告")
            header.showMore = true
            items.add(header)
        }
        Flowable.fromIterable(list).subscribe(NoticeCollector(items))
        return Observable.create(NoticeListEmitter(items))
    }
}
