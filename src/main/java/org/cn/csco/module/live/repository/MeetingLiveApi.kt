package org.cn.csco.module.live.repository

import d.a.r
import org.cn.csco.module.base.Result
import org.cn.csco.module.live.repository.model.Live

interface MeetingLiveApi {
    fun getLives(
        type: String,
        token: String,
        pageSize: Int,
        page: Int
    ): r<Result<List<Live>>>
}
