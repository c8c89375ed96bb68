package org.cn.csco.module.base

import org.cn.csco.custom.share.SharePlatformDialog.SharePlatform

/**
 * Called with the platform picked in the share dialog, and shares the activity's current shareUrl.
 */
internal class ImagePickHandler(val shareClickListener: ShareClickListener) : (SharePlatform) -> Unit {
    override fun invoke(type: SharePlatform) {
        val shareUrl = shareClickListener.activity.expertId
        val activity = shareClickListener.activity
        activity.shareContent(shareUrl, type)
    }
}
