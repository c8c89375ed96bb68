/*
 * Retrofit declarations for the standard reference-data endpoints. Units are filtered by a kw
 * query, and certificates, education levels, majors, specialities and titles are all fetched by
 * GET. Regions use a form-encoded POST. Every call returns an Observable of Result wrapping a
 * list, which StandardRepository either unwraps or passes on as it is.
 */
package org.cn.csco.module.account.api

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.user.repository.model.Region
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 标准数据相关API
 */
interface StandardApi {

    @GET("/api/standard/unit")
    fun getUnits(@Query("kw") keyword: String): Observable<Result<List<String>>>

    @GET("/api/standard/certificate")
    fun getCertificates(): Observable<Result<List<String>>>

    /**
     * 获取地区
     */
    @FormUrlEncoded
    @POST("/api/standard/region")
    fun fetchRegions(@Field("code") code: Int): Observable<Result<List<Region>>>

    @GET("/api/standard/edu")
    fun getEducations(): Observable<Result<List<String>>>

    @GET("/api/standard/major")
    fun getMajors(): Observable<Result<List<String>>>

    @GET("/api/standard/speciality")
    fun getSpecialities(): Observable<Result<List<String>>>

    @GET("/api/standard/title")
    fun getTitles(): Observable<Result<List<String>>>

}
