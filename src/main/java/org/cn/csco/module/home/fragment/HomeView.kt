package org.cn.csco.module.home.fragment

import com.fenvidor.core.ui.IView

interface HomeView : IView {
    /**
     * Loads one page of system messages; page 1 replaces the list, later pages append.
     */
    fun loadSystemMessages(pageSize: Int, page: Int)

    fun showLoading()

    fun hideLoading()
}
