package com.fenvidor.core.state

import com.fenvidor.core.ui.Result2

/**
 * Builds the Result2 values posted to StateViewModel.result, following the names its observers
 * use: Result2.Error shows the spinner, Result2.Loading carries a message and hides it.
 */
object ViewState {
    fun Loading(): Result2 = Result2.Error()
    fun Success(): Result2 = Result2.Success()
    fun Error(code: Int, msg: String?): Result2 = Result2.Loading(code, msg ?: "")
}
