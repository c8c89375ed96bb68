/*
 * Describes one membership price option with its type name and info.
 */
package org.cn.csco.module.user.repository.model

data class MemberPayDetail(
    var id: Int,
    var memberTypeID: Int,
    var typeName: String?,
    var typeInfo: String?,
    var price: String?
)
