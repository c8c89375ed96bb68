package org.cn.csco.module.base

/**
 * Consumer that deals with uploading errors
 */
internal class UploadErrorConsumer(private val activity: WebViewActivity) : d.a.c.g_2<Throwable> {

    override fun accept(t: Throwable) {
        WebViewActivity.deliverFileResult(activity, null)
        t.printStackTrace()
        activity.showToast("图片上传失败")
    }
}
