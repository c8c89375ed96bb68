/*
 * Fills the user info screen from a loaded user. It saves the user, loads the avatar, writes each
 * profile field into its view and then attaches the real-name watcher. The loading manager shows
 * content when the call finishes and its error view on failure.
 */
package org.cn.csco.module.user.ui.info

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.util.ImageLoader

class UserInfoViewCallback internal constructor(internal val activity: JUserInfoActivity) :
    BaseSubscriber<UserInfo>() {

    override fun onFinish() {
        JUserInfoActivity.getLoadingManager(activity)!!.showContent()
    }

    override fun onError(e: Throwable) {
        JUserInfoActivity.getLoadingManager(activity)!!.showError()
    }

    override fun onSuccess(userInfo: UserInfo) {
        userInfo.save()
        ImageLoader.load(userInfo.Avatar, activity, JUserInfoActivity.getAvatarView(activity))
        JUserInfoActivity.getIdText(activity)!!.text = userInfo.id.toString()
        // setTextKeepState replaces the name while keeping the view's cursor and selection state.
        JUserInfoActivity.getNameEditText(activity)!!.setTextKeepState(userInfo.RealName)
        JUserInfoActivity.getPhoneText(activity)!!.text = userInfo.Mobile
        JUserInfoActivity.getEmailText(activity)!!.text = userInfo.Email
        JUserInfoActivity.getCompanyText(activity)!!.text = userInfo.OrgName
        JUserInfoActivity.getDepartmentText(activity)!!.text = userInfo.DepartmentName
        JUserInfoActivity.getTitleText(activity)!!.text = userInfo.TeachingTitle
        JUserInfoActivity.getFieldText(activity)!!.text = userInfo.FocusAreas
        // The watcher is attached after the name is set, so this fill does not itself write into
        // the form data.
        JUserInfoActivity.getNameEditText(activity)!!.addTextChangedListener(RealNameWatcher(this))
    }
}
