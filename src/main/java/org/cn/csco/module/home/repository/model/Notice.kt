/*
 * Home-list item for a notice; it meets IHomeItem by returning title as itemTitle and a fixed
 * itemType.
 */
package org.cn.csco.module.home.repository.model

data class Notice (val id: Int,
                   val title: String,
                   val source: String,
                   val published_time: String,
                   val content: String?,
                   val url: String?): IHomeItem{

    override val itemTitle: String
        get() = title
    override val itemType: Int
        get() = 5

}
