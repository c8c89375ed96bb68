/*
 * A Dagger Factory that supplies HomeApi by passing a Retrofit from its provider to
 * ServiceModule.provideHomeService. Each get pulls a Retrofit and asks the module again.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cn.csco.module.home.remote.HomeApi;

import retrofit2.Retrofit;

public final class UserApiProvider implements Factory<HomeApi> {
    private final ServiceModule serviceModule;
    private final Provider<Retrofit> retrofitProvider;

    public UserApiProvider(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        this.serviceModule = serviceModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static UserApiProvider create(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        return new UserApiProvider(serviceModule, retrofitProvider);
    }

    public static HomeApi provideUserApi(ServiceModule instance, Retrofit retrofitProvider) {
        // This differs from UserApiFallbackProvider only in calling provideHomeService. A null
        // result fails with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideHomeService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HomeApi get() {
        return provideUserApi(serviceModule, retrofitProvider.get());
    }
}
