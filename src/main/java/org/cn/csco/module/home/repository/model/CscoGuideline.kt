/*
 * Gson model of a guideline entry. @SerializedName maps pid, p_title, cover_pic and create_date
 * onto pId, title, cover and createAt, whose names differ from the JSON keys.
 */
package org.cn.csco.module.home.repository.model

import com.google.gson.annotations.SerializedName

data class CscoGuideline(
    val id: Int,
    @SerializedName("guideline_id") val guidelineId: Int,
    @SerializedName("pid") val pId: Int,
    @SerializedName("committee_id") val committeeId: Int,
    @SerializedName("p_title") val title: String,
    @SerializedName("cover_pic") val cover: String,
    @SerializedName("url") val url: String,
    @SerializedName("create_date") val createAt: String
)
