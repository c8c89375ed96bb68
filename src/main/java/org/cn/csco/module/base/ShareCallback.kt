/*
 * Takes the share data returned by a request and hands it to ShareSDK for the platform picked in
 * the share dialog. On success, the map's name, intro, share_link and thumb entries fill the share
 * parameters, and the picked item's display name selects the platform. Errors pass through the
 * base subscriber's handling, then to the activity, then show a toast.
 */
package org.cn.csco.module.base

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import org.cn.csco.custom.share.SharePlatformDialog.SharePlatform
import org.cn.csco.extensions.showToast

/**
 * Subscriber that actually shares content to a platform using shareSDK
 */
class ShareCallback(
    private val activity: WebViewActivity,
    private val shareItem: SharePlatform
) : BaseSubscriber<Map<String, Any>>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.handleError(e)
        showToast(activity, "")
    }

    override fun onSuccess(t: Map<String, Any>?) {
        if (t != null) {
            val params = Platform.ShareParams().apply {
                // Each cast requires the key to be present and to hold a String; a missing or
                // non-string value throws at this point.
                title = t["name"] as String
                text = t["intro"] as String
                url = t["share_link"] as String
                titleUrl = t["share_link"] as String
                imageUrl = t["thumb"] as String
            }

            // WeChat targets are shared as web pages, QQ and QZone keep the default share type,
            // and any other name yields an empty platform name.
            val platform = when (shareItem.name) {
                "微信" -> {
                    params.shareType = Platform.SHARE_WEBPAGE
                    Wechat.NAME
                }
                "微信朋友圈" -> {
                    params.shareType = Platform.SHARE_WEBPAGE
                    WechatMoments.NAME
                }
                "QQ" -> QQ.NAME
                "QQ空间" -> QZone.NAME
                else -> ""
            }

            ShareSDK.getPlatform(platform).share(params)
        }
    }

    /**
     * Overridden with no body, so the onFinish call at the end of BaseSubscriber.onError does
     * nothing for this subscriber.
     */
    override fun onFinish() {

    }
}
