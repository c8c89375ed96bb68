package org.cn.csco.module.home.fragment

import com.fenvidor.core.ui.IView

interface HomeView : IView {
    /**
     * The focus count comes first, then the fans count, and both are plain Int.
     */
    fun showCounts(focusCount: Int, fansCount: Int)

    fun showLoading()

    fun hideLoading()
}
