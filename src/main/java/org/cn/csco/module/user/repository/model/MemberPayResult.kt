package org.cn.csco.module.user.repository.model

/**
 * 会员缴费结果
 */
data class MemberPayResult(
    var id: String,//	缴费结果ID
    var user_id: Int,//	用户ID
    var out_trade_no: String,//	商户订单号
    var price: String,//	缴费金额
    var time: String,//	日期
    var status: Int,//	支付结果
    var trade_state_desc: String//	支付状态
)
