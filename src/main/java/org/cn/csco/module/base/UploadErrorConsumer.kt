/*
 * On an upload error, delivers a null file result to the activity, prints the stack trace and
 * shows an image-upload-failed message.
 */
package org.cn.csco.module.base

/**
 * Consumer that deals with uploading errors
 */
internal class UploadErrorConsumer(private val activity: WebViewActivity) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(t: Throwable) {
        WebViewActivity.deliverFileResult(activity, null)
        t.printStackTrace()
        activity.showMessage("图片上传失败")
    }
}
