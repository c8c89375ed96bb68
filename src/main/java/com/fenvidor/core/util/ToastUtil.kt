/*
 * Forwards to ToastUtils.show; @JvmStatic lets Java call ToastUtil.show without INSTANCE.
 */
package com.fenvidor.core.util

import com.fenvidor.core.file.ToastUtils

object ToastUtil {

    @JvmStatic
    fun show(msg: String?) = ToastUtils.show(msg)
}
