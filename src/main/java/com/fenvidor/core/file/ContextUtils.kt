package com.fenvidor.core.file

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /**
     * Unwraps ContextWrappers (themes, tint wrappers) down to the Activity they belong to.
     */
    @JvmStatic
    fun getActivity(context: Context): Activity {
        var current = context
        while (current !is Activity) {
            current = (current as ContextWrapper).baseContext
        }
        return current
    }
}
