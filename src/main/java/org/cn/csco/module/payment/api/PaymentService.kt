/*
 * Declares the Retrofit endpoints for payment and feedback. All are form-encoded POSTs, and each
 * returns an RxJava Observable of the server's Result envelope. PaymentRepository unwraps that
 * envelope before its subscribers see it.
 */
package org.cn.csco.module.payment.api

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.user.repository.model.MemberOrderInfo
import org.cn.csco.module.user.repository.model.MemberPayDetail
import org.cn.csco.module.user.repository.model.MemberPayResult
import org.cn.csco.module.user.repository.model.OrderInfo
import org.cn.csco.module.user.repository.model.PayDetail
import org.cn.csco.module.user.repository.model.PayResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PaymentService {
    /**
     * count defaults to 1, so Kotlin callers that omit it send count=1.
     */
    @FormUrlEncoded
    @POST("/api/pay/pay")
    fun getOrderInfo(@Field("token") token: String, @Field("meeting_id") meetingId: String, @Field("price") price: String, @Field("count") count: Int = 1): Observable<Result<OrderInfo?>>

    @FormUrlEncoded
    @POST("/api/pay/member/place-order")
    fun placeMemberOrder(@Field("token") token: String, @Field("price") price: String, @Field("count") count: Int): Observable<Result<MemberOrderInfo?>>

    /**
     * The parameter named outTradeNo is sent under the v_oid key, and a null value is omitted from
     * the form.
     */
    @FormUrlEncoded
    @POST("/api/pay/pay-success")
    fun confirmPayment(@Field("token") token: String, @Field("v_oid") outTradeNo: String?): Observable<Result<PayResult?>>

    @FormUrlEncoded
    @POST("/api/user/feedback")
    fun submitFeedback(@Field("token") token: String?, @Field("content") content: String): Observable<Result<List<Any>>>

    @FormUrlEncoded
    @POST("/api/pay/pay-detail")
    fun getPayDetail(@Field("meeting_id") meetingId: String, @Field("token") token: String): Observable<Result<PayDetail?>>

    @FormUrlEncoded
    @POST("/api/pay/member/pay-detail")
    fun getMemberPayDetail(@Field("token") token: String): Observable<Result<MemberPayDetail?>>

    /**
     * out_trade_no is nullable; when null, only the token is posted.
     */
    @FormUrlEncoded
    @POST("/api/pay/wx-query-order")
    fun queryWxOrder(@Field("token") token: String, @Field("out_trade_no") outTradeNo: String?): Observable<Result<MemberPayResult?>>

}
