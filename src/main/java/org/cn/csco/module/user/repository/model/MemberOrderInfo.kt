/*
 * Carries a prepay order: app and merchant ids, nonce, signature, trade number and timestamp.
 */
package org.cn.csco.module.user.repository.model

data class MemberOrderInfo(
    var appid: String,
    var mch_id: String,
    var nonce_str: String,
    var sign: String,
    var prepay_id: String,
    var trade_type: String,
    var out_trade_no: String,
    var packageValue: String?,
    var timestamp: Long
)
