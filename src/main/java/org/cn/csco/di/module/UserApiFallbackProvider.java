/*
 * A Dagger Factory that supplies HomeApi by passing a Retrofit from its provider to
 * ServiceModule.provideHomeServiceAlt. Each get pulls a Retrofit and asks the module again,
 * caching nothing.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cn.csco.module.home.remote.HomeApi;

import retrofit2.Retrofit;

public final class UserApiFallbackProvider implements Factory<HomeApi> {
    private final ServiceModule serviceModule;
    private final Provider<Retrofit> retrofitProvider;

    public UserApiFallbackProvider(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        this.serviceModule = serviceModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static UserApiFallbackProvider create(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        return new UserApiFallbackProvider(serviceModule, retrofitProvider);
    }

    public static HomeApi provideUserApiFallback(ServiceModule instance, Retrofit retrofitProvider) {
        // This differs from UserApiProvider only in calling provideHomeServiceAlt. A null result
        // fails with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideHomeServiceAlt(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HomeApi get() {
        return provideUserApiFallback(serviceModule, retrofitProvider.get());
    }
}
