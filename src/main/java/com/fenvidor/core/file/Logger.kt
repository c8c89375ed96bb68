/*
 * Thin wrappers over android.util.Log at debug, error and info level; log, debug, logText and
 * logInt all write at debug level. The one-argument log uses the fixed tag "Logger".
 */
package com.fenvidor.core.file

import android.util.Log

object Logger {

    @JvmStatic
    fun log(tag: String?, msg: Any?) {
        Log.d(tag, text(msg))
    }

    fun log(msg: String?) = log("Logger", msg)

    @JvmStatic
    fun debug(tag: String?, msg: Any?) {
        Log.d(tag, text(msg))
    }

    @JvmStatic
    fun logInt(tag: String?, value: Int) {
        Log.d(tag, value.toString())
    }

    @JvmStatic
    fun logText(tag: String?, text: String?) {
        Log.d(tag, text(text))
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        Log.e(tag, text(msg))
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        Log.e(tag, text(msg))
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, text(msg))
    }

    /**
     * Arrays print element by element, e.g. arrayOf(1, 2) gives "[1, 2]"; anything else, null
     * included, goes through toString.
     */
    private fun text(msg: Any?): String = if (msg is Array<*>) msg.contentToString() else msg.toString()
}
