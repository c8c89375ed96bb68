package org.cn.csco.network;

/**
 * The name the repositories use for RetrofitClient.
 */
public final class NetService {

    public static <T> T createApiService(Class<T> service) {
        return RetrofitClient.createService(service);
    }

    /**
     * Services whose responses are read as plain strings.
     */
    public static <T> T createStringApiService(Class<T> service) {
        return RetrofitClient.createScalarService(service);
    }
}
