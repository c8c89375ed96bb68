/*
 * Opens UserInfoActivity when the user info row is tapped, the same screen AvatarClickListener
 * opens from the avatar.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.user.ui.info.UserInfoActivity

internal class UserInfoClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.context!!, UserInfoActivity::class.java))
    }
}
