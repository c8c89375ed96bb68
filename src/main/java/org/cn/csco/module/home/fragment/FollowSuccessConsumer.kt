/*
 * Updates the follow button and fan count once a follow request succeeds.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import com.fenvidor.core.file.ToastHelper
import io.reactivex.functions.Consumer

class FollowSuccessConsumer(private val followButton: TextView, private val countText: TextView, private val followType: String?): Consumer<Int>{
    override fun accept(fansCount: Int) {
        followButton.isEnabled = true
        ToastHelper.show("操作成功")
        countText.text = "粉丝:$fansCount"
        // Only followType "add" marks the button selected, shows the followed label and sets tag
        // true; any other value, null included, clears all three.
        followButton.isSelected = followType=="add"
        followButton.text = if(followType=="add") "已关注" else "关注"
        followButton.tag = followType =="add"
    }
}
