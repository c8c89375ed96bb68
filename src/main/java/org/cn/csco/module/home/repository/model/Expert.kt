/*
 * Gson model of an expert profile; user_id, fans_count, detail_url and focus_status map onto
 * camelCase properties.
 */
package org.cn.csco.module.home.repository.model

import com.google.gson.annotations.SerializedName

data class Expert(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    val hospital: String,
    val name: String,
    val thumb: String,
    @SerializedName("fans_count") val fansCount: Int,
    @SerializedName("detail_url") val detailUrl: String,
    @SerializedName("focus_status") val focusStatus: Boolean
)
