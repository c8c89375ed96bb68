/*
 * Declares the single call the conference screen uses to request a page of a given size.
 */
package org.cn.csco.module.home.ui.conference

import org.cn.csco.module.base.BaseView

/**
 * description: 会议列表Presenter
 */
interface ConferencePresenter : BaseView {

    fun loadConferences(page: Int, pageSize: Int)

}
