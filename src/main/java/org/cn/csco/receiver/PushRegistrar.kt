package org.cn.csco.receiver

/**
 * The vendors' push registration; its class name tags the log lines of their callbacks.
 */
class PushRegistrar private constructor() {
    private val className = PushRegistrar::class.java.simpleName

    companion object {
        @JvmField
        val instance = PushRegistrar()

        fun getClassName(registrar: PushRegistrar): String = registrar.className
    }
}
