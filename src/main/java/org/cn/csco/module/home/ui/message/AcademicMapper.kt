/*
 * Turns academic items into a one-item stream of home items: a "学术" title row with showMore set,
 * then each item tagged type 4.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.cn.csco.module.home.repository.model.Academic
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem

/**
 * 学术子项转换器
 */
object AcademicMapper : Function<List<Academic>, ObservableSource<out List<IHomeItem>>> {
    override fun apply(t: List<Academic>): ObservableSource<out List<IHomeItem>> {
        val newList = ArrayList<IHomeItem>()
        if (t.isNotEmpty()) {
            // The header is added only when items exist, so empty input emits an empty list.
            newList.add(TitleItem("学术").apply { showMore = true })
        }
        Flowable.fromIterable(t).subscribe(AcademicCollector(newList))
        return Observable.create(AcademicListEmitter(newList))
    }
}
