/*
 * Shows loading, then asks HomeRemoteRepository for one page. It passes a ConferenceListCallback
 * that remembers the page number, so the result can either replace or extend the list.
 */
package org.cn.csco.module.home.ui.conference

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.module.home.remote.HomeRemoteRepository

/**
 * description: 会议列表P层具体实现
 */
class ConferencePresenterImpl(
    internal val view: ConferenceView, private val provider: LifecycleOwner
) :
    ConferencePresenter {

    override fun loadConferences(page: Int, pageSize: Int) {
        view.showLoading()
        // The repository takes pageSize before page, the reverse of this method's parameter order.
        HomeRemoteRepository.loadAcademicConferences(
            pageSize,
            page,
            ConferenceListCallback(this, page),
            provider
            )

    }

}
