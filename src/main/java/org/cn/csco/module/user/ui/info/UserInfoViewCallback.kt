package org.cn.csco.module.user.ui.info

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.util.ImageLoader

class UserInfoViewCallback internal constructor(internal val activity: JUserInfoActivity) :
    BaseSubscriber<UserInfo>() {

    /**
     * Runs after both success and error.
     */
    override fun onFinish() {
        activity.loadingManager!!.showLoading()
    }

    override fun onError(e: Throwable) {
        activity.loadingManager!!.showError()
    }

    /**
     * Saves the user, then fills every view from it.
     */
    override fun onSuccess(userInfo: UserInfo) {
        userInfo.save()
        ImageLoader.load(userInfo.Avatar, activity, activity.avatarView)
        activity.userIdView!!.text = userInfo.id.toString()
        activity.realNameEdit!!.setTextKeepState(userInfo.RealName)
        activity.mobileView!!.text = userInfo.Mobile
        activity.emailView!!.text = userInfo.Email
        activity.orgNameView!!.text = userInfo.OrgName
        activity.departmentView!!.text = userInfo.DepartmentName
        activity.teachingTitleView!!.text = userInfo.TeachingTitle
        activity.focusAreasView!!.text = userInfo.FocusAreas
        // The watcher is added after the name is filled in, so that initial fill does not write to
        // the form.
        activity.realNameEdit!!.addTextChangedListener(RealNameWatcher(this))
    }
}
