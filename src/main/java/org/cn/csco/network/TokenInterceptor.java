/*
 * OkHttp interceptor that adds the session token and the app version code as query parameters to
 * every GET request. Other methods pass through unchanged. It is installed only on
 * RetrofitClient's main client.
 */
package org.cn.csco.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import org.cn.csco.prefs.AppInfo;
import org.cn.csco.prefs.UserSession;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 终端token （GET方法则把token参数添加到url后面）
        if ("GET".equalsIgnoreCase(request.method())) {
            HttpUrl.Builder builder = request.url().newBuilder();
            // addQueryParameter appends rather than replaces, so a URL that already has a token
            // parameter ends up with two.
            builder.addQueryParameter("token", UserSession.store.getToken())
                    .addQueryParameter("version", String.valueOf(AppInfo.getVersionCode()));
            HttpUrl url = builder.build();
                // Rebuilding keeps the original method and body and swaps only the URL.
                return chain.proceed(request.newBuilder().method(request.method(), request.body())
                        .url(url).build());
        } else {
            return chain.proceed(request);
        }
    }
}
