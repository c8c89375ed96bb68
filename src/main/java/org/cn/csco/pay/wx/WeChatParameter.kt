package org.cn.csco.pay.wx

/**
 * The order fields WeChat Pay needs, as the server hands them out (those of the SDK's PayReq).
 */
class WeChatParameter {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var packageValue: String? = null
    var sign: String? = null
}
