/*
 * Gives app listeners a local name for the core library's CoreListener.
 */
package org.cn.csco.module.base

interface BaseListener : com.fenvidor.core.ui.CoreListener
