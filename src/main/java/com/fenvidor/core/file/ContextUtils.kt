package com.fenvidor.core.file

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /**
     * The application context for helpers called without one (toasts, restart); set once by the
     * application.
     */
    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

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
