/*
 * Places a membership order on the server for one purchase detail and passes the parsed order to a
 * subscriber supplied by the caller, tied to a lifecycle owner.
 */
package org.cn.csco.module.member.order

import androidx.lifecycle.LifecycleOwner
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.MemberOrderInfo
import org.cn.csco.network.NetService
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

class MemberOrderLoader {
    companion object {
        fun loadOrder(purchase_detail_id: String, appCallback: BaseSubscriber<MemberOrderInfo>, owner: LifecycleOwner) {
            val request = NetService.createApiService(OrderApi::class.java)
                .placeOrder(
                    UserSession.getToken(),
                    purchase_detail_id
                )
                .compose(RxUtil.applySchedulers())
                .map(RxUtil.preHandleResult())
            // Nothing is sent until this subscribe. bindLifecycle ties the subscription to owner,
            // and appCallback receives either the order or the error.
            request.bindLifecycle(owner).subscribe(appCallback)
        }
    }
}
