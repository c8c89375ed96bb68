package org.cn.csco.module.base

import android.net.Uri

/**
 * Consumer that delivers the uploading result to the activity
 */
internal class UploadSuccessConsumer(private val activity: WebViewActivity) :
    d.a.c.g_2<Uri> {

    override fun accept(uri: Uri?) {
        WebViewActivity.deliverFileResult(activity, uri)
    }
}
