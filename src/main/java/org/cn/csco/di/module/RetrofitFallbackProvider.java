/*
 * A Dagger Factory that assembles a Retrofit through AppModule.provideLiveRetrofit from four
 * injected providers: the OkHttpClient, a Converter.Factory, a CallAdapter.Factory and the base
 * URL string. get resolves all four, in that order, on every call and then asks the module. Each
 * call can therefore yield a new Retrofit unless the providers or the module cache. It has the
 * same shape as RetrofitProvider but calls provideLiveRetrofit instead of provideRetrofit.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFallbackProvider implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> apiClientProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * The base URL comes through a Provider<String>, so its value is read afresh on each get
     * rather than fixed at construction.
     */
    private final Provider<String> baseUrl;

    public RetrofitFallbackProvider(AppModule module, Provider<OkHttpClient> apiClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<String> baseUrl) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.baseUrl = baseUrl;
    }

    public static RetrofitFallbackProvider create(AppModule module, Provider<OkHttpClient> apiClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<String> baseUrl) {
        return new RetrofitFallbackProvider(module, apiClientProvider, converterFactoryProvider, callAdapterFactoryProvider, baseUrl);
    }

    public static Retrofit provideRetrofitFallback(AppModule instance, OkHttpClient apiClientProvider, Converter.Factory converterFactoryProvider, CallAdapter.Factory callAdapterFactory, String baseUrl) {
        // The module receives all four values exactly as given; a null Retrofit from it becomes a
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideLiveRetrofit(apiClientProvider, converterFactoryProvider, callAdapterFactory, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        return provideRetrofitFallback(module, apiClientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), baseUrl.get());
    }
}
