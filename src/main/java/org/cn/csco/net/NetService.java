package org.cn.csco.net;

import org.cn.csco.network.RetrofitClient;

/**
 * The name the home repository uses for RetrofitClient.
 */
public final class NetService {

    public static <T> T createService(Class<T> service) {
        return RetrofitClient.createService(service);
    }
}
