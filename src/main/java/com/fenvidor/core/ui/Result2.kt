package com.fenvidor.core.ui

sealed class Result2(private val code:Int,val message:String){


    class Loading(code: Int, msg: String): Result2(code,msg)

    class Success(code:Int=0,msg:String=""): Result2(code,msg)

    class Error(code:Int=0,msg:String=""): Result2(code,msg)

    /**
     * Exposes the private constructor message; code has no public accessor.
     */
    val msg:String
        get() = message
}
