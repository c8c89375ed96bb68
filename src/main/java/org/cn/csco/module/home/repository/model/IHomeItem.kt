package org.cn.csco.module.home.repository.model

/**
 * One row of the mixed home list. itemType picks the row layout: 0 schedule, 1 live,
 * 2 announcement, 3 conference, 4 academic, 5 notice, 6 system message, 99 section title.
 */
interface IHomeItem {
    val itemType: Int
    val itemTitle: String?
}
