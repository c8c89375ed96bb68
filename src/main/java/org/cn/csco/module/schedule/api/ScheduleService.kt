/*
 * Retrofit declarations for schedules: a GET list with query parameters, and a form POST that
 * changes one schedule by pid. The POST path has no leading slash, so Retrofit resolves it
 * relative to the base URL's path. The GET path, /api/schedules, replaces that path.
 */
package org.cn.csco.module.schedule.api

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.schedule.repository.model.Schedule
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ScheduleService {
    /**
     * A null token leaves the token query parameter out of the URL.
     */
    @GET("/api/schedules")
    fun getSchedules(@Query("token") token: String?, @Query("type") type: String, @Query("pageSize") pageSize: Int, @Query("page") page: Int): Observable<Result<List<Schedule>>>

    @FormUrlEncoded
    @POST("api/set-sche")
    fun setSchedule(@Field("token") token: String, @Field("type") type: String, @Field("pid") pid: Int): Observable<Result<Any>>
}
