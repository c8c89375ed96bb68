/*
 * Passes each successfully uploaded image URI straight to the fragment's deliverResult.
 */
package org.cn.csco.module.home.ui.vip

import android.net.Uri
import io.reactivex.functions.Consumer

internal class UriUploadConsumer(private val fragment: VipCenterFragment) : Consumer<Uri> {
    override fun accept(imageUri: Uri) {
        fragment.deliverResult(imageUri)
    }
}
