/*
 * Wraps each payment and feedback endpoint of PaymentService in a static call. Each call takes the
 * service from NetService, applies RxUtil's schedulers and unwraps the server's Result through
 * RxUtil.preHandleResult. It then ties the subscription to the given LifecycleOwner and delivers
 * to the caller's BaseSubscriber. Nothing is returned, so results and errors reach the caller only
 * through that subscriber. Every method except submitFeedback reads the token from UserSession at
 * call time, so it sends whatever token the session holds at that moment.
 */
package org.cn.csco.module.payment.api

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.MemberOrderInfo
import org.cn.csco.module.user.repository.model.MemberPayDetail
import org.cn.csco.module.user.repository.model.MemberPayResult
import org.cn.csco.module.user.repository.model.OrderInfo
import org.cn.csco.module.user.repository.model.PayDetail
import org.cn.csco.module.user.repository.model.PayResult
import org.cn.csco.network.NetService
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

class PaymentRepository {
    companion object {
        /**
         * Unlike the other methods, the token comes from the caller and may be null; Retrofit
         * leaves a null field out of the form body.
         */
        fun submitFeedback(token: String?, content: String, callback: BaseSubscriber<List<Any>>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .submitFeedback(token, content)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(callback)
        }

        /**
         * The id argument is sent under the meeting_id field, with the session token.
         */
        fun getPayDetail(id: String, callback: BaseSubscriber<PayDetail?>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .getPayDetail(id, UserSession.token)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(callback)
        }

        /**
         * vOid may be null; it reaches the server under the v_oid key, or is dropped from the body
         * when null.
         */
        fun confirmPayment(vOid: String?, appCallback: BaseSubscriber<PayResult?>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .confirmPayment(UserSession.token, vOid)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(appCallback)
        }

        /**
         * Needs nothing beyond the session token, so the server decides which member's details to
         * return.
         */
        fun getMemberPayDetail(callback: BaseSubscriber<MemberPayDetail?>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .getMemberPayDetail(UserSession.token)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(callback)
        }

        /**
         * No count is passed, so PaymentService's default of 1 is sent. The price string is
         * forwarded unchanged, with no parsing or validation.
         */
        fun createPayOrder(meetingId: String, price: String, appCallback: BaseSubscriber<OrderInfo?>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .getOrderInfo(UserSession.token, meetingId, price)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(appCallback)
        }

        /**
         * count is forwarded as given, with no range check, so zero or negative values reach the
         * server.
         */
        fun placeMemberOrder(price: String, count: Int, appCallback: BaseSubscriber<MemberOrderInfo?>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .placeMemberOrder(UserSession.token, price, count)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(appCallback)
        }


        /**
         * Calls the wx-query-order endpoint with outTradeNo as out_trade_no; a null value leaves
         * that field out of the request.
         */
        fun queryMemberPayResult(outTradeNo: String?, appCallback: BaseSubscriber<MemberPayResult?>, owner: LifecycleOwner) {
            NetService.createApiService(PaymentService::class.java)
                    .queryWxOrder(UserSession.token, outTradeNo)
                    .compose(RxUtil.applySchedulers())
                    .map(RxUtil.preHandleResult())
                    .bindLifecycle(owner)
                    .subscribe(appCallback)
        }
    }
}
