/*
 * A two-call loading contract, like LoadingView without showMessage.
 */
package com.fenvidor.core.base

interface BaseView {
    fun showLoading()
    fun hideLoading()
}
