/*
 * On click, requests a code for the current text of the phone or email field through the active
 * presenter.
 */
package org.cn.csco.module.user.ui.password

import android.view.View
import android.widget.EditText

import csco.org.cn.csco.R

internal class SendCodeClickListener(private val activity: FindPassword) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.mPresenter.sendAuthCode(
            activity.findViewById<EditText>(R.id.et_phone).text.toString()
        )
    }
}
