package com.fenvidor.core.ui

/**
 * A list screen: loading indicator plus the pull-to-refresh state.
 */
interface IBaseView {
    fun showLoading()
    fun dismissLoading()
    fun stopRefreshing()
}
