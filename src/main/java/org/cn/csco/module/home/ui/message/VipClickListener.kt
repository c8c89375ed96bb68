/*
 * Click handler that opens the my-vip mobile page through SystemMessageActivity.openWebPage,
 * passing the current session token with it.
 */
package org.cn.csco.module.home.ui.message

import android.view.View
import org.cn.csco.prefs.UserSession

class VipClickListener internal constructor(private val activity: SystemMessageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        SystemMessageActivity.openWebPage(this.activity, "我的会员", "mobile/my-vip?token=", UserSession.store.getToken())
    }
}
