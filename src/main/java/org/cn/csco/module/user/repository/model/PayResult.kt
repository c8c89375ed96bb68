package org.cn.csco.module.user.repository.model

/**
 * 缴费结果
 */
data class PayResult(
    var id: String,//	缴费结果ID
    var user_id: Int,//	用户ID
    var meeting_id: Int,//	会议ID
    var v_oid: String,//	订单号
    var v_amount: String,//	金额
    var time: String,//	日期
    var status: Int,//	支付结果
    var push_status: Int,//	推送状态
    var v_pstring: String?
)
