/*
 * Routes the Xiaomi SDK logger interface to Logger under the tag mipush. Plain messages go out at
 * info level, and messages with a throwable go out at error level with its localized message
 * appended.
 */
package org.cn.csco.receiver

import com.fenvidor.core.file.Logger
import com.xiaomi.channel.commonutils.logger.LoggerInterface

class MiPushLogger internal constructor() : LoggerInterface {

    override fun log(content: String, t: Throwable) {
        Logger.e("mipush",content + ":" + t.localizedMessage)
    }

    override fun log(content: String) {
        Logger.i("mipush",content)
    }
}
