/*
 * A Dagger Factory that supplies a Retrofit Converter.Factory from
 * AppModule.provideResponseConverterFactory, asking the module again on every get. The static form
 * works without a factory instance.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class ConverterFactoryProvider implements Factory<Converter.Factory> {
    private final AppModule module;

    public ConverterFactoryProvider(AppModule module) {
        this.module = module;
    }

    public static ConverterFactoryProvider create(AppModule module) {
        return new ConverterFactoryProvider(module);
    }

    public static Converter.Factory provideConverterFactory(AppModule instance) {
        // A null result fails fast with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideResponseConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Converter.Factory get() {
        return provideConverterFactory(module);
    }
}
