package org.cn.csco.module.base

import org.cn.csco.custom.share.SharePlatformDialog.SharePlatform

/**
 * Called with the platform picked in the share dialog, and shares the activity's current expert.
 */
internal class SharePlatformPickHandler(val shareClickListener: ShareClickListener) : (SharePlatform) -> Unit {
    override fun invoke(type: SharePlatform) {
        val expertId = shareClickListener.activity.expertId
        val activity = shareClickListener.activity
        activity.shareContent(expertId, type)
    }
}
