package org.cn.csco.module.home.repository.model

/**
 * A home carousel page: img_banner is the picture, uri the page it opens.
 */
data class Banner(val img_banner: String, val uri: String?)
