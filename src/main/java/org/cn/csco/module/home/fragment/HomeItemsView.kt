/*
 * Declares the callbacks through which loaded home data reaches the screen. They cover first and
 * further pages of system messages, the home item list, and the retry, loading-finished and
 * cleared states.
 */
package org.cn.csco.module.home.fragment

import com.fenvidor.core.ui.IBaseView
import org.cn.csco.module.home.repository.model.IHomeItem
import org.cn.csco.module.home.repository.model.SystemMsg

interface HomeItemsView : IBaseView {
    fun showMoreSystemMessages(msg: SystemMsg)
    fun showSystemMessages(msg: SystemMsg)
    fun showRetry()
    fun finishLoading()
    fun showHomeItems(result: List<IHomeItem>)
    fun clearItems()
}
