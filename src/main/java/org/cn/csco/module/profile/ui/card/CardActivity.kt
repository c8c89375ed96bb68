/*
 * Shows the user's meeting card. Name, organisation and avatar come straight from the cached user
 * session, while the barcode and QR code are fetched over the network. onCreate builds the loading
 * manager around rl_content and then calls refresh, which shows loading and hands a
 * BarCodeCallback to UserApi.getBarCode. BarCodeCallback and the retry listener reach back into
 * the activity through the companion helpers reload and getLayoutManager.
 */
package org.cn.csco.module.profile.ui.card

import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvidor.core.ui.empty.LoadingAndRetryManager
import kotlinx.android.synthetic.main.activity_card.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.ImageLoader

class CardActivity : BaseActivity() {

    /**
     * Set in onCreate; getLayoutManager and loadBarCode throw if they are called before that.
     */
    private lateinit var layoutMgr: LoadingAndRetryManager

    // 初始化加载条码信息
    private fun loadBarCode() {
        layoutMgr.showLoading()
        UserApi.getBarCode(BarCodeCallback(this), this)
    }

    private fun refresh() = loadBarCode()

    // 初始化UI
    override fun onCreate(savedInstanceState: Bundle?) {
        // 基础
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card)
        setPageTitle(getString(R.string.my_card))

        // 基础信息加载
        ImageLoader.loadAvatar(UserSession.store.userInfo?.Avatar, this, image_avatar)
        text_name.text = UserSession.store.userInfo?.RealName
        text_info.text = UserSession.store.userInfo?.OrgName
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions().centerCrop())
                .asDrawable().load(R.drawable.ic_motive_logo).into(logo);

        // 条码加载
        // Grey out and dim the barcode as a placeholder. BarCodeCallback restores full colour and
        // opacity, but only when a fetch returns an entity.
        var colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        val colorMatrixFilter = ColorMatrixColorFilter(colorMatrix)
        image_bar_code.colorFilter = colorMatrixFilter
        image_bar_code.alpha = 0.3f

        // Must be created before refresh, which calls showLoading on it; EmptyViewCallback
        // supplies the empty view's hint and retry button.
        layoutMgr = LoadingAndRetryManager.generate(rl_content, EmptyViewCallback(this))
        refresh() // 启动
    }

    companion object {
        fun createIntent(context: Context, meetingId: String, key: String): Intent {
            val intent = Intent(context, CardActivity::class.java)
            intent.putExtra("meetingId", meetingId)
            intent.putExtra("key", key)
            return intent
        }

        /**
         * Called by the retry button's listener to run the same fetch again.
         */
        fun reload(activity: CardActivity) = activity.loadBarCode()

        fun getLayoutManager(activity: CardActivity) = activity.layoutMgr
    }
}
