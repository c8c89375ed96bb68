/*
 * View contract that the living list presenter and observer use to push pages and states.
 */
package org.cn.csco.module.live.ui.livingsection

import com.fenvidor.core.base.BaseView
import org.cn.csco.module.live.repository.model.Live

interface LivingView : BaseView {
    fun showFirstPage(lives: List<Live>)
    fun appendPage(lives: List<Live>)
    fun showError()
    fun showEmpty()
}
