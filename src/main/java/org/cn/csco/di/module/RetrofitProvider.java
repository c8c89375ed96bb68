/*
 * A Dagger Factory that builds a Retrofit through AppModule.provideRetrofit from an OkHttpClient,
 * a Converter.Factory, a CallAdapter.Factory and a base URL string, each taken from its own
 * provider. get resolves the four in that order on every call and then asks the module, so this
 * class caches nothing. It differs from RetrofitFallbackProvider only in the module method it
 * calls.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> apiClientProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * The base URL comes through a Provider<String>, so its value is read on each get rather than
     * fixed when the factory is created.
     */
    private final Provider<String> baseUrl;

    public RetrofitProvider(AppModule module, Provider<OkHttpClient> apiClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<String> baseUrl) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.baseUrl = baseUrl;
    }

    public static RetrofitProvider create(AppModule module, Provider<OkHttpClient> apiClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<String> baseUrl) {
        return new RetrofitProvider(module, apiClientProvider, converterFactoryProvider, callAdapterFactoryProvider, baseUrl);
    }

    public static Retrofit provideRetrofit(AppModule instance, OkHttpClient apiClientProvider, Converter.Factory converterFactoryProvider, CallAdapter.Factory callAdapterFactory, String baseUrl) {
        // The module receives all four values as given; a null Retrofit from it becomes a
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideRetrofit(apiClientProvider, converterFactoryProvider, callAdapterFactory, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module, apiClientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), baseUrl.get());
    }
}
