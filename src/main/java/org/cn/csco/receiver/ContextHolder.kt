package org.cn.csco.receiver

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Keeps a context without holding it alive, with the label its log lines carry.
 */
class ContextHolder(context: Context, private val label: String) {
    private val contextRef = WeakReference(context)

    fun getContextRef(): WeakReference<Context> = contextRef

    fun getLabel(): String = label
}
