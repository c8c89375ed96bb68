/*
 * A Dagger Factory that, despite its name, supplies an HttpLoggingInterceptor rather than a
 * client. It calls AppModule.provideHttpLoggingInterceptor on every get and caches nothing.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements Factory<HttpLoggingInterceptor> {
    private final AppModule module;

    public HttpClientProvider(AppModule module) {
        this.module = module;
    }

    public static HttpClientProvider create(AppModule module) {
        return new HttpClientProvider(module);
    }

    public static HttpLoggingInterceptor provideHttpClient(AppModule instance) {
        // A null interceptor fails fast with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideHttpClient(module);
    }
}
