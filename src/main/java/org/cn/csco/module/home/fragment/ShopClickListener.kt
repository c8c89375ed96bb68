/*
 * On click, opens the goods-list page under guide-shop, titled 网上商城, with the session token
 * filling the trailing token= query.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import org.cn.csco.prefs.UserSession

internal class ShopClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl("网上商城", "mobile/guide-shop/goods-list?token=", UserSession.getToken())
    }

}
