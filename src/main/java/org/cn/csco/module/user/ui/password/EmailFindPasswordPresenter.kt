/*
 * Email variant of FindPwdPresenter: its input check enables sending for any non-empty text, and
 * reset defers entirely to the parent.
 */
package org.cn.csco.module.user.ui.password

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner

/**
 * 邮箱找回密码
 */
class EmailFindPasswordPresenter(iFindPwdView: IFindPwdView, provider: LifecycleOwner) :
    FindPwdPresenter(iFindPwdView, provider), IFindPwdPresenter {

    override fun checkPhone(phone: String) {
        // There is no format check; any non-empty text enables the send button.
        view.setSendCodeEnabled(!TextUtils.isEmpty(phone))
    }

    override fun resetPassword(phone: String, authCode: String, newPassword: String) {
        super.resetPassword(phone, authCode, newPassword)
    }
}
