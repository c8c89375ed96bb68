package com.fenvidor.core.ui

interface LoadingView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(msg: String)
}

/**
 * The same contract under the name the app's view interfaces extend.
 */
typealias CoreListener = LoadingView
