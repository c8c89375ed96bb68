/*
 * On upload failure, delivers a null result to the fragment, logs the error and shows a failure
 * message.
 */
package org.cn.csco.module.home.ui.vip

import io.reactivex.functions.Consumer

internal class UploadErrorConsumer(private val fragment: VipCenterFragment) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        fragment.deliverResult(null)
        throwable.printStackTrace()
        fragment.showMessage("图片上传失败")
    }
}
