/*
 * Wraps a single non-null mobile number string as an immutable value.
 */
package org.cn.csco.module.user.repository.model

data class CompleteStep1(val mobile: String)
