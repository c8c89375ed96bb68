/*
 * Subscriber that ignores its result, for calls whose outcome is not needed.
 */
package org.cn.csco.module.user.ui.login

import org.cn.csco.module.base.BaseSubscriber

class EmptyCallback : BaseSubscriber<Any>() {
    override fun onSuccess(t: Any?) {
        // no op.
    }

    override fun onComplete() {
    }
}
