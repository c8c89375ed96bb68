/*
 * A Dagger Factory that, despite its name, supplies a TokenInterceptor by calling
 * AppModule.provideHeaderInterceptor. It asks the module anew on every get and caches nothing.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.cn.csco.network.TokenInterceptor;

public final class DataRepositoryProvider implements Factory<TokenInterceptor> {
    private final AppModule module;

    public DataRepositoryProvider(AppModule module) {
        this.module = module;
    }

    public static DataRepositoryProvider create(AppModule module) {
        return new DataRepositoryProvider(module);
    }

    public static TokenInterceptor provideDataRepository(AppModule instance) {
        // A null interceptor fails fast with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideHeaderInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TokenInterceptor get() {
        return provideDataRepository(module);
    }
}
