/*
 * Tags each academic item with home item type 4 and appends it to the list it was given, in
 * arrival order.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Consumer
import org.cn.csco.module.home.repository.model.Academic
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * 学术子项
 */
class AcademicCollector(private val list: MutableList<IHomeItem>) : Consumer<Academic> {
    override fun accept(academic: Academic) {
        academic.homeItemType = 4
        list.add(academic)
    }
}
