/*
 * A Dagger Factory that supplies MeetingApi by passing a Retrofit from its provider to
 * ServiceModule.provideLiveService. Each get pulls a Retrofit and asks the module again; nothing
 * is cached here.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.cn.csco.module.meeting.api.MeetingApi;

import retrofit2.Retrofit;

public final class OrderApiProvider implements Factory<MeetingApi> {
    private final ServiceModule serviceModule;
    private final Provider<Retrofit> retrofitProvider;

    public OrderApiProvider(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        this.serviceModule = serviceModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static OrderApiProvider create(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        return new OrderApiProvider(serviceModule, retrofitProvider);
    }

    public static MeetingApi provideOrderApi(ServiceModule instance, Retrofit retrofitProvider) {
        // The class and method names speak of orders, but the returned type is MeetingApi. A null
        // from the module fails with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideLiveService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MeetingApi get() {
        return provideOrderApi(serviceModule, retrofitProvider.get());
    }
}
