package org.cn.csco.module.user.repository.model

/**订单信息*/
data class OrderInfo(
    var v_status: String,// 交易状态码
    var v_desc: String,// 交易状态描述
    var v_oid: String,// 商户订单号
    var v_pmode:String,// 支付方式
    var v_payment:String// 支付状态
)
