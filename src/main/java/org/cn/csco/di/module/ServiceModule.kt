/*
 * Dagger module that turns Retrofit instances into API interfaces. HomeApi comes from the
 * unqualified Retrofit and MeetingApi from the @Named("live") one.
 */
package org.cn.csco.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import org.cn.csco.module.home.remote.HomeApi
import org.cn.csco.module.meeting.api.MeetingApi
import retrofit2.Retrofit

@Module
class ServiceModule {

    @Provides
    fun provideHomeService(retrofit: Retrofit): HomeApi {
        return retrofit.create(HomeApi::class.java)
    }

    @Provides
    fun provideHomeServiceAlt(retrofit: Retrofit):HomeApi{
        return retrofit.create(HomeApi::class.java)
    }

    @Provides
    fun provideLiveService(@Named("live") retrofit: Retrofit): MeetingApi {
        return retrofit.create(MeetingApi::class.java)
    }
}
