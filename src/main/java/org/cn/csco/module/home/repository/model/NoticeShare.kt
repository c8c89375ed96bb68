/*
 * Plain data holder for a notice share's title, link, text, image path and intro.
 */
package org.cn.csco.module.home.repository.model

data class NoticeShare(val title: String,
                       val url: String,
                       val content: String,
                       val img_path: String,
                       val intro: String)
