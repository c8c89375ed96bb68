/*
 * On a stream error, shows its message as a toast, prints the stack trace and hides the user-info
 * screen's loading indicator.
 */
package org.cn.csco.module.user.ui.info

import io.reactivex.functions.Consumer
import org.cn.csco.extensions.showToast

class LoadErrorConsumer(private val activity: UserInfoActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.showToast(t.localizedMessage)
        t.printStackTrace()
        activity.hideLoading()
    }


}
