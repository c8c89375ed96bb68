package com.fenvidor.core.state

import com.fenvidor.core.ui.ViewResult

/**
 * Builds the ViewResult values posted to StateViewModel.result, following the names its observers
 * use: ViewResult.Error shows the spinner, ViewResult.Loading carries a message and hides it.
 */
object ViewState {
    fun Loading(): ViewResult = ViewResult.Error()
    fun Success(): ViewResult = ViewResult.Success()
    fun Error(code: Int, msg: String?): ViewResult = ViewResult.Loading(code, msg ?: "")
}
