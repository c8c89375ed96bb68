/*
 * Binds the core library's generic data listener into this package, adding nothing.
 */
package org.cn.csco.module.base

interface DataListener<T> : com.fenvidor.core.ui.CoreDataListener<T>
