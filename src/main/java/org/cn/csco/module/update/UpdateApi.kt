package org.cn.csco.module.update

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.update.model.UpdateInfo
import retrofit2.http.GET

interface UpdateApi {

    /**
     * The latest version of the app the server offers.
     */
    @GET("/api/app/version")
    fun getLatestVersion(): Observable<Result<UpdateInfo>>
}
