package org.cn.csco.module.base

/**
 * A class to represent a success or an error result
 */
sealed class Result2<out T> {

    data class Success<out T>(val data: T) : Result2<T>()

    data class Error(val msg: String) : Result2<Nothing>()
}
