/*
 * Stores the new avatar file on the user-info screen, reads it back and loads its absolute path
 * into the avatar image view.
 */
package org.cn.csco.module.user.ui.info

import android.content.Intent
import android.widget.ImageView
import csco.org.cn.csco.R
import io.reactivex.functions.Consumer
import java.io.File
import org.cn.csco.util.ImageLoader

class AvatarSaveConsumer(private val activity: UserInfoActivity, private val requestCode: Int, private val data: Intent) : Consumer<File> {

    override fun accept(file: File) {
        UserInfoActivity.setAvatarFile(activity, file)
        // The getter runs straight after the setter, so this !! depends on setAvatarFile having
        // stored the file.
        val avatarFile = UserInfoActivity.getAvatarFile(activity)!!
        val avatarPath = avatarFile.getAbsolutePath()
        ImageLoader.load(avatarPath, activity, activity.findViewById<ImageView>(R.id.image_avatar))
    }
}
