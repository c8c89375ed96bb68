/*
 * Tags each conference with home item type 3 and appends it to the caller's list, which it shares
 * with the mapper that builds it.
 */
package org.cn.csco.module.home.ui.message

import io.reactivex.functions.Consumer
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * 会议集合器
 */
class AcademicConferenceCollector(private val list: MutableList<IHomeItem>) :
    Consumer<AcademicConference> {
    override fun accept(conference: AcademicConference) {
        conference.homeItemType = 3
        list.add(conference)
    }
}
