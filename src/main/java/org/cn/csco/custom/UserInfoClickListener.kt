/*
 * On every click, opens JUserInfoActivity through an explicit intent built from the profile view's
 * context.
 */
package org.cn.csco.custom

import android.content.Intent
import android.view.View
import org.cn.csco.module.user.ui.info.JUserInfoActivity

internal class UserInfoClickListener(private val profileView: ProfileUserInfoView) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    val i = Intent(profileView.context, JUserInfoActivity::class.java)
    profileView.context.startActivity(i)
  }

}
