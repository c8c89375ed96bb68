/*
 * Emits the held list as one onNext item per subscriber; each subscriber receives the same list
 * object.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * 通知列表单次发射器
 */
class NoticeListEmitter(private val list: List<IHomeItem>) : ObservableOnSubscribe<List<IHomeItem>> {
    override fun subscribe(emitter: ObservableEmitter<List<IHomeItem>>) {
        emitter.onNext(list)
    }
}
