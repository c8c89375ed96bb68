/*
 * Receives the result of the barcode request that CardActivity starts and fills the card's avatar,
 * barcode and QR code images from it. Both error hooks and onSuccess end by switching
 * CardActivity's loading layout back to content, so the loading view does not stay up after a
 * reply.
 */
package org.cn.csco.module.profile.ui.card

import kotlinx.android.synthetic.main.activity_card.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.BarCode
import org.cn.csco.util.ImageLoader

class BarCodeCallback internal constructor(val activity: CardActivity) : BaseSubscriber<BarCode>() {

    override fun onBusinessError() {
        // On errors the content is shown with the greyed placeholder barcode left in place.
        CardActivity.getLayoutManager(activity).showContent()
    }

    override fun onRequestFailed() {
        CardActivity.getLayoutManager(activity).showContent()
    }

    override fun onFinish() {}

    override fun onSuccess(entity: BarCode?) {
        if (entity != null) {
            activity.run {
                ImageLoader.loadAvatar(entity.Avatar, this, image_avatar)
                ImageLoader.loadImage(entity.barCode, this, image_bar_code)
                ImageLoader.loadImage(entity.qrCode, R.mipmap.ic_qrcode_default, this, image_qr_code)
            }

            activity.image_bar_code.colorFilter = null
            activity.image_bar_code.alpha = 1f
        }

        CardActivity.getLayoutManager(activity).showContent()
    }
}
