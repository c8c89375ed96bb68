/*
 * Immutable holder of the title, thumbnail, order and link of a guideline item.
 */
package org.cn.csco.module.home.repository.model

data class CscoGuidelineWare(
    val title: String,
    val thumb: String,
    val order: Int,
    val url: String
)
