/*
 * Emits the held list as one onNext item to each subscriber, all sharing the same list object.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * 日程列表单次发送器
 */
class ScheduleListEmitter(private val list: List<IHomeItem>) : ObservableOnSubscribe<List<IHomeItem>> {
    override fun subscribe(emitter: ObservableEmitter<List<IHomeItem>>) {
        emitter.onNext(list)
    }
}
