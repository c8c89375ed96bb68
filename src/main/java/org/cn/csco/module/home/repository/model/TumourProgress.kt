/*
 * Data holder for a tumour progress entry; Gson fills url from the JSON key content_url and date
 * from publish_date.
 */
package org.cn.csco.module.home.repository.model

import com.google.gson.annotations.SerializedName

data class TumourProgress(val id: Int,
                          val title: String,
                          val thumb: String,
                          @SerializedName("content_url") val url: String,
                          @SerializedName("publish_date") val date: String,
                          val module: String)
