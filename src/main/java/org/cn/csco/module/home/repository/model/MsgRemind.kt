/*
 * Wraps a single message string; msg is a var, so it can be changed after construction.
 */
package org.cn.csco.module.home.repository.model

data class MsgRemind(var msg: String)
