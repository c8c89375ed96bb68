/*
 * Receives the result of a vivo push switch call and ignores it.
 */
package org.cn.csco.receiver

import com.vivo.push.ups.CodeResult
import com.vivo.push.ups.UPSTurnCallback

object VivoTurnCallback: UPSTurnCallback {
    override fun onResult(result: CodeResult?) {
    }
}
