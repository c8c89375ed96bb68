/*
 * Retrofit endpoints for meeting lives: a paged list whose type defaults to "near", and a single
 * live looked up by id. For the single live, Kotlin callers that omit the token get the session
 * store's current token, read at each call.
 */
package org.cn.csco.module.meeting.api

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.prefs.UserSession
import retrofit2.http.GET
import retrofit2.http.Query

interface MeetingApi {

    @GET("/api/meeting/meetLive")
    fun getLives(
        @Query("type") type: String = "near",
        @Query("token") token: String,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int
    ): Observable<Result<List<Live>>>

    @GET("/api/meeting/queryMeetingLive")
    fun getLive(
        @Query("token") token: String = UserSession.store.token,
        @Query("live_id") id: Int
    ): Observable<Result<Live>>
}
