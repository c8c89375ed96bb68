package org.cn.csco.module.base

import android.net.Uri

/**
 * Consumer that delivers the uploading result to the activity
 */
internal class UploadSuccessConsumer(private val activity: WebViewActivity) :
    io.reactivex.functions.Consumer<Uri> {

    override fun accept(uri: Uri?) {
        WebViewActivity.deliverFileResult(activity, uri)
    }
}
