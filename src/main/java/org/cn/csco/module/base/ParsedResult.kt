package org.cn.csco.module.base

/**
 * A class to represent a success or an error result
 */
sealed class ParsedResult<out T> {

    data class Success<out T>(val data: T) : ParsedResult<T>()

    data class Error(val msg: String) : ParsedResult<Nothing>()
}
