/*
 * Binds the empty view so that tapping it opens the image picker; a null view is skipped.
 */
package org.cn.csco.module.user.ui.info

import android.view.View
import com.fenvidor.core.ui.empty.EmptyViewBinder

class EmptyViewHolder(val activity: UserInfoActivity) : EmptyViewBinder() {
    override fun onBindView(view: View?) {
        view?.setOnClickListener(AvatarClickListener(this))
    }

}
