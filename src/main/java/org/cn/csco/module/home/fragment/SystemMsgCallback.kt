/*
 * Shows or hides the home screen's unread dot from the fetched message summary.
 */
package org.cn.csco.module.home.fragment

import android.view.View
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.home.repository.model.SystemMsg

/**
 * Shows the bell's dot while system messages are unread.
 */
class SystemMsgCallback(private val fragment: HomeFragment) : BaseSubscriber<SystemMsg>() {

    override fun onSuccess(t: SystemMsg?) {
        // A null result, or an unread count of zero or less, hides the dot with GONE.
        fragment.icNoRead.visibility = if (t != null && t.unread > 0) View.VISIBLE else View.GONE
    }
}
