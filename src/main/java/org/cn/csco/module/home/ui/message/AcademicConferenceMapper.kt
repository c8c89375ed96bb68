/*
 * Turns conferences into a one-item stream of home items: a "学术会议" title row, then each conference
 * tagged type 3; empty input gives an empty list.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.TitleItem

/**
 * 会议转换器
 */
object AcademicConferenceMapper : Function<List<AcademicConference>, ObservableSource<out List<IHomeItem>>> {
    override fun apply(t: List<AcademicConference>): ObservableSource<out List<IHomeItem>> {
        val list = ArrayList<IHomeItem>()
        if (t.isNotEmpty()) {
            list.add(TitleItem("学术会议"))
        }
        // With no scheduler, fromIterable pushes every conference before subscribe returns, so the
        // list is full when it is wrapped.
        Flowable.fromIterable(t).subscribe(AcademicConferenceCollector(list))
        return Observable.create(AcademicConferenceListEmitter(list))
    }
}
