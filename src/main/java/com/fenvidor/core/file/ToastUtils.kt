package com.fenvidor.core.file

import org.cn.csco.CApplication

object ToastUtils {

    /**
     * Short toast on the application context; null or empty text shows nothing.
     */
    @JvmStatic
    fun show(msg: String?) = com.quick.core.ui.widget.ToastUtil.showToast(CApplication.getContext(), msg)
}
