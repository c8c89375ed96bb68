/*
 * Retrofit converter factory that uses one Gson instance for both directions. For each declared
 * parameter or return type it asks Gson for a TypeAdapter and wraps it in GsonRequestBodyConverter
 * or GsonResponseBodyConverter. The response side adds the err_code check, which is why
 * RetrofitClient uses this factory instead of the stock one.
 */
package org.cn.csco.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CscoGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static CscoGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static CscoGsonConverterFactory create(Gson gson) {
        return new CscoGsonConverterFactory(gson);
    }

    private final Gson gson;

    private CscoGsonConverterFactory(Gson gson) {
        // Fails at construction, not at the first request, when no Gson instance is given.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The annotations and Retrofit arguments are not used; only the declared type picks the
        // adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Errors in the envelope surface from this converter as ApiException.
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
