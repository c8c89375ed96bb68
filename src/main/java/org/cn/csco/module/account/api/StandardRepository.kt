/*
 * Wraps StandardApi for screens. Each method builds a service through NetService, runs the call
 * through RxUtil.applySchedulers, binds it to the given LifecycleOwner and subscribes the caller's
 * BaseSubscriber, returning nothing. Most methods add RxUtil.preHandleResult, so the subscriber
 * gets the bare list. searchUnits and loadTitles skip it and deliver the whole Result. loadRegions
 * also applies RegionProvinceMapper after unwrapping, so its subscriber receives picker provinces.
 */
package org.cn.csco.module.account.api

import androidx.lifecycle.LifecycleOwner
import com.aigestudio.wheelpicker.model.Province
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result
import org.cn.csco.module.user.repository.model.Region
import org.cn.csco.network.NetService
import org.cn.csco.util.RxUtil

/**
 * Standard Repository
 */
class StandardRepository {

    /**
     * The methods sit in the companion object, so callers use StandardRepository.loadMajors(...)
     * without an instance, and nothing is kept between calls.
     */
    companion object {

        /**
         * 查询单位
         */
        fun searchUnits(keyword: String, appCallback: BaseSubscriber<Result<List<String>>>, owner: LifecycleOwner) {
            // There is no Result unwrapping in this chain, so appCallback must check the Result
            // itself.
            val observable = NetService.createApiService(StandardApi::class.java)
                .getUnits(keyword)
                .compose(RxUtil.applySchedulers<Result<List<String>>>())
                .bindLifecycle(owner)

            // The Retrofit Observable is cold, so the request is sent only here on subscribe. Data
            // and errors reach the caller only through appCallback.
            observable.subscribe(appCallback)
        }

        /**
         * 加载证件类型
         */
        fun loadCertificates(appCallback: BaseSubscriber<List<String>>, owner: LifecycleOwner) {
            val observable = NetService.createApiService(StandardApi::class.java)
                .getCertificates()
                .compose(RxUtil.applySchedulers<Result<List<String>>>())
                .map(RxUtil.preHandleResult<List<String>>())
                .bindLifecycle(owner)

            observable.subscribe(appCallback)
        }

        /**
         * 加载地区
         */
        fun loadRegions(level: Int, appCallback: BaseSubscriber<List<Province>>, owner: LifecycleOwner) {
            val observable = NetService.createApiService(StandardApi::class.java)
                .fetchRegions(level)
                .compose(RxUtil.applySchedulers<Result<List<Region>>>())
                .map(RxUtil.preHandleResult<List<Region>>())
                .map(RegionProvinceMapper.instance)
                .bindLifecycle(owner)

            observable.subscribe(appCallback)
        }

        /**
         * 加载学历列表
         */
        fun loadEducations(appCallback: BaseSubscriber<List<String>>, owner: LifecycleOwner) {
            val observable = NetService.createApiService(StandardApi::class.java)
                .getEducations()
                .compose(RxUtil.applySchedulers<Result<List<String>>>())
                .map(RxUtil.preHandleResult<List<String>>())
                .bindLifecycle(owner)

            observable.subscribe(appCallback)
        }

        /**
         * 加载专业列表
         */
        fun loadMajors(appCallback: BaseSubscriber<List<String>>, owner: LifecycleOwner) {
            val observable = NetService.createApiService(StandardApi::class.java)
                .getMajors()
                .compose(RxUtil.applySchedulers<Result<List<String>>>())
                .map(RxUtil.preHandleResult<List<String>>())
                .bindLifecycle(owner)

            observable.subscribe(appCallback)
        }

        /**
         * 加载专业方向
         */
        fun loadSpecialities(appCallback: BaseSubscriber<List<String>>, owner: LifecycleOwner) {
            val observable = NetService.createApiService(StandardApi::class.java)
                .getSpecialities()
                .compose(RxUtil.applySchedulers<Result<List<String>>>())
                .map(RxUtil.preHandleResult<List<String>>())
                .bindLifecycle(owner)

            observable.subscribe(appCallback)
        }

        /**
         * 加载职务
         */
        fun loadTitles(appCallback: BaseSubscriber<Result<List<String>>>, owner: LifecycleOwner) {
            // Like searchUnits, this passes the raw Result to the subscriber, unlike the other
            // load methods.
            val observable = NetService.createApiService(StandardApi::class.java)
                .getTitles()
                .compose(RxUtil.applySchedulers<Result<List<String>>>())
                .bindLifecycle(owner)

            observable.subscribe(appCallback)
        }

    }
}
