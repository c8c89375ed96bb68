/*
 * Lists the screen callbacks the presenter drives: showConferences for page 1, showMoreConferences
 * for later pages, and showError when loading fails.
 */
package org.cn.csco.module.home.ui.conference

import org.cn.csco.module.base.BaseListener
import org.cn.csco.module.home.repository.model.AcademicConference

/**
 * description: 会议列表UI
 */
interface ConferenceView : BaseListener {

    fun showConferences(conferences: List<AcademicConference>)

    fun showMoreConferences(conferences: List<AcademicConference>)

    fun showError()
}
