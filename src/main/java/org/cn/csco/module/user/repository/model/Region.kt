/*
 * Models a region tree: each region carries a numeric code, a name and nested sub-regions.
 */
package org.cn.csco.module.user.repository.model

/**
 * sub is nullable, so code walking the tree must check for null before descending.
 */
data class Region(val code: Int, val name: String, val sub: List<Region>?)
