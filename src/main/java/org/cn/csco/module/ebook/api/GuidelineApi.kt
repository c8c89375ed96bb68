/*
 * Guideline request: token and id go as query parameters, and the body comes back as a plain
 * String.
 */
package org.cn.csco.module.ebook.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GuidelineApi {

    @GET("/api/user/guideline")
    fun fetchGuideline(@Query("token") token: String?, @Query("id") id: String): Observable<String>
}
