/*
 * Subscriber that ignores both success and finish.
 */
package org.cn.csco.module.user.ui.login

import org.cn.csco.module.base.BaseSubscriber

class NoOpCallback : BaseSubscriber<Any?>() {

    override fun onSuccess(o: Any?) {
        // do nothing
    }

    override fun onFinish() {
        // do nothing
    }

}
