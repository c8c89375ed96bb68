/*
 * When invoked, opens CompleteInfoStep1Activity for the given info and starts it for a result,
 * which MainActivity receives with request code 1000.
 */
package org.cn.csco.module

import org.cn.csco.module.user.repository.model.CompleteUserInfo
import org.cn.csco.module.user.ui.complete.CompleteInfoStep1Activity

/**
 * 页面跳转处理类
 */
internal class CompleteInfoLauncher(
    private val activity: MainActivity,
    private val info: CompleteUserInfo
) : () -> Unit {
    override fun invoke() {
        CompleteInfoStep1Activity
            .newIntent(activity, info, true)
            .also {
                activity.startActivityForResult(it, 1000)
            }
    }
}
