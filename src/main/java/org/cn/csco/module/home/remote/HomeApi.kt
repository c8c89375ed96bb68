/*
 * Declares the Retrofit endpoints behind the home and expert features. Most calls send the session
 * token and return an Observable of Result wrapping the typed payload. Banners, notices, notice
 * share and academics take no token. focusExpert alone returns the raw body as a String, which the
 * caller must parse itself.
 */
package org.cn.csco.module.home.remote

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.home.repository.model.Academic
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.Banner
import org.cn.csco.module.home.repository.model.CourseWare
import org.cn.csco.module.home.repository.model.CscoGuideline
import org.cn.csco.module.home.repository.model.CscoGuidelineWare
import org.cn.csco.module.home.repository.model.Expert
import org.cn.csco.module.home.repository.model.Notice
import org.cn.csco.module.home.repository.model.NoticeShare
import org.cn.csco.module.home.repository.model.SystemMsg
import org.cn.csco.module.home.repository.model.TumourProgress
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApi {
    /**
     * Sends form-encoded fields and returns the unparsed body; ExpertRepository runs it through
     * FansCountMapper.
     */
    @POST("/api/expert-focus")
    @FormUrlEncoded
    fun focusExpert(
        @Field("token") token: String, @Field("user_id") userId: Int,
        @Field("type") type: String
    ): Observable<String>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * paths starting with /api replace that path instead.
     */
    @GET("api/expert-share")
    fun getExpertShare(
        @Query("token") token: String, @Query("user_id") userId: String,
        @Query("share_to") shareTo: Int
    ): Observable<Result<Map<String, Any>>>

    @GET("/api/tumor-progress")
    fun getTumourProgress(
        @Query("token") token: String,
        @Query("pageSize") pageSize: Int
    ): Observable<Result<List<TumourProgress>>>

    /**
     * A form-encoded POST, so token and pageSize travel in the request body rather than the URL.
     */
    @POST("/api/expert-list")
    @FormUrlEncoded
    fun getExperts(
        @Field("token") token: String, @Field("pageSize") pageSize: Int
    ): Observable<Result<List<Expert>>>

    /**
     * A POST whose parameters are all query values, so no request body is sent. token is nullable
     * and is left out when null.
     */
    @POST("/api/system-msg")
    fun getSystemMessages(
        @Query("token") token: String?,
        @Query("pageSize") pageSize: Int, @Query("page") page: Int
    ): Observable<Result<SystemMsg>>

    /**
     * Marks one message, chosen by id, as read and returns that message's SystemData.
     */
    @POST("/api/read-one-system-msg")
    fun readSystemMessage(
        @Query("token") token: String,
        @Query("id") id: Int
    ): Observable<Result<SystemMsg.SystemData>>

    @POST("/api/read-all-system-msg")
    fun readAllSystemMessages(@Query("token") token: String): Observable<Result<Any>>

    /**
     * Also a relative path with no leading slash, and one of the calls that send no token.
     */
    @GET("api/meeting/banners")
    fun getBanners(@Query("pageSize") pageSize: Int): Observable<Result<List<Banner>>>

    /**
     * page defaults to 1, so callers that omit it always get the first page.
     */
    @GET("/api/meeting/meeting")
    fun getAcademicConferences(
        @Query("token") token: String, @Query("pageSize") pageSize: Int,
        @Query("version") version: String, @Query("page") page: Int = 1
    ): Observable<Result<List<AcademicConference>>>

    @GET("/api/notice")
    fun getNotices(@Query("pageSize") pageSize: Int): Observable<Result<List<Notice>>>

    /**
     * Looks up the share data for a single notice by its id, without a token.
     */
    @GET("/api/noticeShare")
    fun getNoticeShare(@Query("id") noticeId: Int): Observable<Result<NoticeShare>>

    @GET("/api/academic")
    fun getAcademics(@Query("pageSize") pageSize: Int): Observable<Result<List<Academic>>>

    @GET("/api/user/csco-guide")
    fun getCscoGuidelines(
        @Query("token") token: String,
        @Query("number") number: Int
    ): Observable<Result<List<CscoGuideline>>>

    @GET("/api/user/csco-list")
    fun getCscoGuidelineWares(
        @Query("token") token: String,
        @Query("number") number: Int
    ): Observable<Result<List<CscoGuidelineWare>>>

    @GET("/api/video-list")
    fun getCourseWares(@Query("token") token: String): Observable<Result<List<CourseWare>>>
}
