package org.cn.csco.module.home.fragment

import d.a.c.g_2

/**
 * Forwards every error unchanged to HomeFragment.handleError, with nothing filtered here.
 */
internal class ErrorConsumer(private val fragment: HomeFragment) : g_2<Throwable> {
    override fun accept(t: Throwable) {
        fragment.handleError(t)
    }
}
