/*
 * Joins two home item lists into a new one, keeping order, e.g. [A, B] and [C] give [A, B, C]; the
 * inputs are left unchanged.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.BiFunction
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * List连接
 */
object ListConcatFunction : BiFunction<List<IHomeItem>, List<IHomeItem>, List<IHomeItem>> {
    override fun apply(t1: List<IHomeItem>, t2: List<IHomeItem>): List<IHomeItem> {
        val list = ArrayList<IHomeItem>()
        list.addAll(t1)
        list.addAll(t2)
        return list
    }
}
