package com.fenvidor.core.file

import android.widget.Toast

object ToastUtils {

    /**
     * Short toast on the application context; null or empty text shows nothing.
     */
    @JvmStatic
    fun show(msg: String?) {
        val context = ContextUtils.appContext ?: return
        if (!msg.isNullOrEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
