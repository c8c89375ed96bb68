/*
 * Contract for fetching one page of live meetings by type and token, with the list wrapped in a
 * Result.
 */
package org.cn.csco.module.live.repository

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.live.repository.model.Live

interface MeetingLiveApi {
    fun getLivingList(
        type: String,
        token: String,
        pageSize: Int,
        page: Int
    ): Observable<Result<List<Live>>>
}
