/*
 * Gson model of a courseware entry; meeting_name and create_at map onto camelCase properties.
 */
package org.cn.csco.module.home.repository.model

import com.google.gson.annotations.SerializedName

data class CourseWare(
    @SerializedName("meeting_name") val meetingName: String,
    @SerializedName("create_at") val createAt: String,
    val thumb: String,
    val url: String
)
