/*
 * Result handler for the Baidu channel id report; both success and error are ignored.
 */
package org.cn.csco.receiver

import org.cn.csco.module.base.BaseSubscriber

class BaiduBindCallback internal constructor() : BaseSubscriber<Any?>() {
    override fun onSuccess(`object`: Any?) {

    }

    override fun onError() {

    }
}
