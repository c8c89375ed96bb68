/*
 * Opens the image picker when the avatar row is tapped, with no permission check here.
 */
package org.cn.csco.module.user.ui.info

import android.view.View

class AvatarRowClickListener(private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 修改头像。
        activity.openImagePicker()
    }
}
