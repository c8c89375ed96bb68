/*
 * Handles the share data request from NoticeDetailActivity. The url is logged and the result goes
 * to showShare. Errors show a share-failed message after the base handling. onFinish hides the
 * loading indicator that shareNotice showed.
 */
package org.cn.csco.module.home.ui.notification

import com.fenvidor.core.file.Logger
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.repository.model.NoticeShare

class ShareObserver(private val activity: NoticeDetailActivity) : BaseSubscriber<NoticeShare>() {


    public override fun onFinish() {
        activity.hideLoading()
    }

    public override fun onError(e: Throwable) {
        super.onError(e)
        activity.showMessage("分享失败")
    }

    override fun onNext(share: NoticeShare?) {
        Logger.log(WebViewActivity.activityTag, share?.url)
        activity.showShare(share)
    }
}
