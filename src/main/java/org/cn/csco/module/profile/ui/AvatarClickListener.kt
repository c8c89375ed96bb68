/*
 * Opens UserInfoActivity when the avatar is tapped. The !! on context throws if the fragment is
 * detached.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.user.ui.info.UserInfoActivity

internal class AvatarClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.context!!, UserInfoActivity::class.java))
    }
}
