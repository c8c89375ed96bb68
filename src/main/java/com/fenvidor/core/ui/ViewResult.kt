/*
 * Three result kinds carrying a private code and a message; only Loading requires both arguments.
 */
package com.fenvidor.core.ui

sealed class ViewResult(private val code:Int,val message:String){


    class Loading(code: Int, msg: String): ViewResult(code,msg)

    class Success(code:Int=0,msg:String=""): ViewResult(code,msg)

    class Error(code:Int=0,msg:String=""): ViewResult(code,msg)

    val msg:String
        get() = message
}
