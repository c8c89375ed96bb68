/*
 * Dagger module that wires the HTTP stack. It builds an OkHttpClient with a logging interceptor, a
 * TokenInterceptor and 40-second timeouts. A Retrofit wraps that client with the provided
 * Converter.Factory, the RxJava2 call adapter and a base URL String that this module does not
 * provide. The default and @Named("live") Retrofit are built the same way from the same inputs and
 * differ only in qualifier.
 */
package org.cn.csco.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.cn.csco.network.CscoGsonConverterFactory
import org.cn.csco.network.TokenInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

@Module
class AppModule {

    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, converterFactory: Converter.Factory, callAdapterFactory: CallAdapter.Factory, baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .baseUrl(baseUrl).build()
    }

    /**
     * The qualifier lets consumers such as ServiceModule ask for this instance instead of the
     * unqualified one.
     */
    @Provides
    @Named("live")
    fun provideLiveRetrofit(okHttpClient: OkHttpClient, converterFactory: Converter.Factory, callAdapterFactory: CallAdapter.Factory, baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .baseUrl(baseUrl).build()
    }

    @Provides
    fun provideResponseConverterFactory() : Converter.Factory {
        return CscoGsonConverterFactory.create()
    }

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // NONE keeps the interceptor in the chain but makes it write nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    fun provideScalarsConverterFactory(): Converter.Factory {
        return ScalarsConverterFactory.create()
    }

    /**
     * RxJava2 adapter, so API methods can return RxJava 2 types instead of Call.
     */
    @Provides
    fun provideRxJava2CallAdapterFactory(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }

    @Provides
    fun provideHeaderInterceptor(): TokenInterceptor {
        return TokenInterceptor()
    }

    @Provides
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor, i: TokenInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before TokenInterceptor handles it.
        builder.addInterceptor(interceptor)
        builder.addInterceptor(i)
        // 40 seconds to establish a connection and 40 seconds of read inactivity; other timeouts
        // keep OkHttp's defaults.
        builder.connectTimeout(40, TimeUnit.SECONDS)
        builder.readTimeout(40, TimeUnit.SECONDS)
        return builder.build()
    }
}
