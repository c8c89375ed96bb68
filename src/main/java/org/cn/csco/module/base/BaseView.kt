/*
 * Gives app views a local name for the core library's CoreView contract.
 */
package org.cn.csco.module.base

interface BaseView : com.fenvidor.core.ui.CoreView
