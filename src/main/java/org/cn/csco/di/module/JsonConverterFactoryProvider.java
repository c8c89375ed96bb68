/*
 * A Dagger Factory that supplies a Retrofit Converter.Factory obtained from
 * AppModule.provideScalarsConverterFactory. It asks the module again on every get and caches
 * nothing.
 */
package org.cn.csco.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class JsonConverterFactoryProvider implements Factory<Converter.Factory> {
    private final AppModule module;

    public JsonConverterFactoryProvider(AppModule module) {
        this.module = module;
    }

    public static JsonConverterFactoryProvider create(AppModule module) {
        return new JsonConverterFactoryProvider(module);
    }

    public static Converter.Factory provideJsonConverterFactory(AppModule instance) {
        // A null factory fails fast with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideScalarsConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Converter.Factory get() {
        return provideJsonConverterFactory(module);
    }
}
