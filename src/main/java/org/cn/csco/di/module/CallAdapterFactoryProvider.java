/*
 * A Dagger Factory that supplies Retrofit's CallAdapter.Factory by calling
 * AppModule.provideRxJava2CallAdapterFactory on every get. The static method builds one without a
 * factory instance.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class CallAdapterFactoryProvider implements Factory<CallAdapter.Factory> {
    private final AppModule module;

    public CallAdapterFactoryProvider(AppModule module) {
        this.module = module;
    }

    public static CallAdapterFactoryProvider create(AppModule module) {
        return new CallAdapterFactoryProvider(module);
    }

    public static CallAdapter.Factory provideCallAdapterFactory(AppModule instance) {
        // A null result fails fast with a NullPointerException instead of reaching Retrofit.
        return Preconditions.checkNotNull(instance.provideRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CallAdapter.Factory get() {
        return provideCallAdapterFactory(module);
    }
}
