/*
 * Process-wide Retrofit setup held in static fields. init stores the base URL and then builds the
 * token-adding OkHttpClient, the main Retrofit and a second plain Retrofit with the scalars
 * converter. createService and createScalarService only work after init has run. isOwnHost
 * compares a URL's host with the base URL's host.
 */
package org.cn.csco.network;

import android.net.Uri;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    private static String baseUrl;

    private static Retrofit retrofit;
    private static Retrofit scalarRetrofit;

    private static OkHttpClient httpClient;

    /**
     * Order matters: baseUrl must be stored before either builder reads it, and buildHttpClient
     * must run before buildRetrofit uses httpClient.
     */
    public static void init(String baseUrl, Converter.Factory factory) {
        RetrofitClient.baseUrl = baseUrl;
        buildHttpClient();
        buildRetrofit(factory);
        buildScalarRetrofit();
    }

    /**
     * Uses its own client without TokenInterceptor, so scalar requests go out without the added
     * token and version query parameters.
     */
    private static void buildScalarRetrofit() {
        Retrofit.Builder builder;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor log nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(httpLoggingInterceptor)
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        builder = new Retrofit.Builder();
        scalarRetrofit = builder.client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private static void buildHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Interceptors run in order added, so the logger sees the request before TokenInterceptor
        // adds its parameters.
        clientBuilder.addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS);
        httpClient = clientBuilder.build();
    }

    private static void buildRetrofit(Converter.Factory factory) {
        Retrofit.Builder builder;
        builder = new Retrofit.Builder();
        // A null factory falls back to the stock GsonConverterFactory, which skips the err_code
        // handling done by CscoGsonConverterFactory.
        retrofit = builder.client(httpClient)
                .addConverterFactory(factory == null ? GsonConverterFactory.create() : factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Calling this before init dereferences a null scalarRetrofit and throws NullPointerException.
     */
    public static <T> T createScalarService(Class<T> service) {
        return scalarRetrofit.create(service);
    }

    /**
     * Same precondition as createScalarService: init must have built retrofit first.
     */
    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * True when url is on the base URL's host, the app's own server: only its pages get the session token.
     */
    public static boolean isOwnHost(String url) {
        // Compares hosts case-insensitively; a null URL or one with no host returns false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }
}
