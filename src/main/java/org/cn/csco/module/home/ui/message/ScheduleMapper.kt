/*
 * Turns schedules into a one-item stream of home items: a "日程通知" title row, then each schedule
 * tagged type 0.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem
import org.cn.csco.module.schedule.repository.model.Schedule

/**
 * 日程转换器
 */
object ScheduleMapper : Function<List<Schedule>, ObservableSource<out List<IHomeItem>>> {
    override fun apply(t: List<Schedule>): ObservableSource<out List<IHomeItem>> {
        val list = ArrayList<IHomeItem>()
        if (t.isNotEmpty()) {
            list.add(TitleItem("日程通知"))
        }
        // fromIterable with no scheduler delivers every schedule before subscribe returns, so the
        // emitter wraps a filled list.
        Flowable.fromIterable(t).subscribe(ScheduleCollector(list))
        return Observable.create(ScheduleListEmitter(list))
    }
}
