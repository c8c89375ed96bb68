/*
 * Runs requests through an OkHttpClient whose first interceptor is TokenInterceptor and whose last
 * is a lambda that records the outgoing URL and answers 200 itself. After a UserInfo with a token
 * is saved, a GET gains token and version query parameters and keeps its own. A POST gets neither.
 */
package org.cn.csco.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.prefs.AppInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {
    /**
     * Overwritten by each send, so it holds the URL of the latest request only.
     */
    private HttpUrl sent;

    /**
     * Sends the request through TokenInterceptor; the last interceptor answers in place of a server.
     */
    private void send(Request request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request().url();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        // Closing the response releases its body.
        client.newCall(request).execute().close();
    }

    @Test
    public void addsTokenAndVersionToGetRequestsOnly() throws Exception {
        UserInfo user = new UserInfo();
        user.token = "t0k3n";
        // Saving a UserInfo is how this test supplies the token that the GET then carries.
        user.save();

        send(new Request.Builder().url("http://localhost/api/schedules?type=my").build());
        // The query parameter the request already had survives the rewrite.
        assertEquals("my", sent.queryParameter("type"));
        assertEquals("t0k3n", sent.queryParameter("token"));
        assertEquals(String.valueOf(AppInfo.getVersionCode()), sent.queryParameter("version"));

        send(new Request.Builder().url("http://localhost/api/user/device")
                .post(RequestBody.create(MediaType.get("text/plain"), "x")).build());
        // The POST carries neither parameter.
        assertNull(sent.queryParameter("token"));
        assertNull(sent.queryParameter("version"));
    }
}
