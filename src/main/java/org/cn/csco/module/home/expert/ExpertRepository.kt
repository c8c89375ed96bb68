/*
 * Gives the expert and home screens one place to call the home HTTP API, through two HomeApi
 * instances. Every method except focusExpert passes its arguments unchanged to the same-named
 * HomeApi call and returns that Observable as is. Scheduling, lifecycle binding and unwrapping of
 * the Result are therefore left to the caller. Only focusExpert reshapes data: its call yields raw
 * text, which FansCountMapper parses into a Result holding the new fans count.
 */
package org.cn.csco.module.home.expert

import io.reactivex.Observable
import org.cn.csco.module.base.Result
import org.cn.csco.module.home.remote.HomeApi
import org.cn.csco.module.home.repository.model.AcademicConference
import org.cn.csco.module.home.repository.model.CourseWare
import org.cn.csco.module.home.repository.model.CscoGuideline
import org.cn.csco.module.home.repository.model.CscoGuidelineWare
import org.cn.csco.module.home.repository.model.Expert
import org.cn.csco.module.home.repository.model.SystemMsg
import org.cn.csco.module.home.repository.model.TumourProgress

/**
 * stringService serves only focusExpert, whose endpoint returns the body as a String, so it needs
 * a converter that can produce String. Every typed Result call goes through service.
 */
class ExpertRepository(private val stringService: HomeApi, private val service: HomeApi) {

    fun focusExpert(token: String, id: Int, type: String): Observable<Result<Int>> {
        // A nonzero err_code makes the mapper throw inside map. The returned stream then ends with
        // that ApiException instead of emitting a value.
        return stringService.focusExpert(token, id, type).map(FansCountMapper)
    }

    fun getTumourProgress(token: String, pageSize: Int): Observable<Result<List<TumourProgress>>> {
        return service.getTumourProgress(token, pageSize)
    }

    fun getExperts(token: String, pageSize: Int): Observable<Result<List<Expert>>> {
        return service.getExperts(token, pageSize)
    }

    /**
     * token may be null here and is passed on as is; Retrofit leaves out a query parameter whose
     * value is null.
     */
    fun getSystemMessages(token: String?, pageSize: Int, page: Int): Observable<Result<SystemMsg>> {
        return service.getSystemMessages(token, pageSize, page)
    }

    fun readSystemMessage(
        token: String,
        id: Int
    ): Observable<Result<SystemMsg.SystemData>> {
        return service.readSystemMessage(token, id)
    }

    fun readAllSystemMessages(token: String): Observable<Result<Any>> {
        return service.readAllSystemMessages(token)
    }

    /**
     * No page is passed, so the HomeApi default of page 1 applies to every call made through this
     * method.
     */
    fun getAcademicConferences(
        token: String, pageSize: Int,
        version: String
    ): Observable<Result<List<AcademicConference>>> {
        return service.getAcademicConferences(token, pageSize, version)
    }

    fun getCscoGuidelines(
        token: String,
        number: Int
    ): Observable<Result<List<CscoGuideline>>> {
        return service.getCscoGuidelines(token, number)
    }

    fun getCscoGuidelineWares(
        token: String,
        number: Int
    ): Observable<Result<List<CscoGuidelineWare>>> {
        return service.getCscoGuidelineWares(token, number)
    }

    fun getCourseWares(token: String): Observable<Result<List<CourseWare>>> {
        return service.getCourseWares(token)
    }

    /**
     * expertId is a String here, while focusExpert takes an Int id; both are sent as the user_id
     * parameter.
     */
    fun getExpertShare(
        token: String, expertId: String,
        type: Int
    ): Observable<Result<Map<String, Any>>> {
        return service.getExpertShare(token, expertId, type)
    }
}
