/*
 * Appends each notice to the caller's list unchanged; unlike the other collectors it sets no home
 * item type.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Consumer
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.Notice

/**
 * 通知集合器
 */
class NoticeCollector(private val list: MutableList<IHomeItem>) : Consumer<Notice> {
    override fun accept(notice: Notice) {
        list.add(notice)
    }
}
