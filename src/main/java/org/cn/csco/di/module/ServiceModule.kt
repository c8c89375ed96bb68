package org.cn.csco.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import org.cn.csco.module.home.remote.HomeService
import org.cn.csco.module.meeting.api.LiveService
import retrofit2.Retrofit

@Module
class ServiceModule {

    @Provides
    fun provideHomeService(retrofit: Retrofit): HomeService {
        // Unscoped, so each injection gets a new proxy from create.
        return retrofit.create(HomeService::class.java)
    }

    @Provides
    fun provideHomeServiceAlt(retrofit: Retrofit):HomeService{
        return retrofit.create(HomeService::class.java)
    }

    @Provides
    fun provideLiveService(@Named("live") retrofit: Retrofit): LiveService {
        return retrofit.create(LiveService::class.java)
    }
}
