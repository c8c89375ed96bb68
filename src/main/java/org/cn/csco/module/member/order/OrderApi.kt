/*
 * Declares the form-encoded POST that places an order. It sends the session token and the purchase
 * detail id as fields and returns the order wrapped in Result.
 */
package org.cn.csco.module.member.order

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.user.repository.model.MemberOrderInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OrderApi {
    @FormUrlEncoded
    @POST("/api/pay/shop/place-order")
    fun placeOrder(
        @Field("token") token: String,
        @Field("purchase_detail_id") purchaseDetailId: String
    ): Observable<Result<MemberOrderInfo>>
}
