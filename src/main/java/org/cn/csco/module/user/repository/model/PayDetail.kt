package org.cn.csco.module.user.repository.model

/**
 * 缴费详情
 */
data class PayDetail(
    var id: String,//	缴费明细ID
    var meetingid: String,//	会议ID
    var regtypeid: String?,//	注册类型ID
    var regtypename: String?,//	注册类型名称
    var regamount: String?,//	缴费金额
    var type: String?,//	缴费类型
    var remarks: String?//	缴费说明
)
