/*
 * A Dagger Factory that builds the OkHttpClient by calling AppModule.provideOkHttpClient with an
 * HttpLoggingInterceptor and a TokenInterceptor. Both come from injected providers. Each get call
 * fetches both interceptors and asks the module again; this class caches nothing.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.cn.csco.network.TokenInterceptor;

public final class ApiClientProvider implements Factory<OkHttpClient> {
    private final AppModule module;
    /**
     * Despite its name, this field supplies the logging interceptor, while dataRepositoryProvider
     * supplies the TokenInterceptor.
     */
    private final Provider<HttpLoggingInterceptor> httpClientProvider;
    private final Provider<TokenInterceptor> dataRepositoryProvider;

    public ApiClientProvider(AppModule module, Provider<HttpLoggingInterceptor> httpClientProvider, Provider<TokenInterceptor> dataRepositoryProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static ApiClientProvider create(AppModule module, Provider<HttpLoggingInterceptor> httpClientProvider, Provider<TokenInterceptor> dataRepositoryProvider) {
        return new ApiClientProvider(module, httpClientProvider, dataRepositoryProvider);
    }

    public static OkHttpClient provideApiClient(AppModule instance, HttpLoggingInterceptor httpClientProvider, TokenInterceptor dataRepositoryProvider) {
        // A null from the module becomes a NullPointerException with this message instead of an
        // unusable client.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(httpClientProvider, dataRepositoryProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideApiClient(module, httpClientProvider.get(), dataRepositoryProvider.get());
    }
}
