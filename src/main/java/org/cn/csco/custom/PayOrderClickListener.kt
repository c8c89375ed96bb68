/*
 * Starts PayActivityM on click with an empty string and 1, the same arguments
 * PayHistoryClickListener passes.
 */
package org.cn.csco.custom

import android.view.View
import org.cn.csco.module.profile.ui.pay.PayActivityM

internal class PayOrderClickListener(private val profileView: ProfileUserInfoView) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    profileView.context.startActivity(
        PayActivityM.createIntent(profileView.context,"", 1))
  }

}
