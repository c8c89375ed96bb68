package org.cn.csco.module.home.repository.model

/**
 * Section header of the home list; showMore shows its "more" link.
 */
class TitleItem(val title: String?) : IHomeItem {
    @JvmField
    var showMore = false

    override val itemType: Int
        get() = 99

    override val itemTitle: String?
        get() = title
}
