/*
 * Opens the image picker of the user-info screen when the bound view is clicked.
 */
package org.cn.csco.module.user.ui.info

import android.view.View

class AvatarClickListener(private val owner: EmptyViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.activity.openImagePicker()
    }

}
