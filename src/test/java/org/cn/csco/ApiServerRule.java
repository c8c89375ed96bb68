package org.cn.csco;

import org.cn.csco.module.account.api.UserService;
import org.cn.csco.module.base.Result;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.UserSession;
import org.junit.rules.ExternalResource;

import stubserver.ApiServer;

/**
 * Starts the stand-in API server on a free port and points the app's base-URL setting at it; stops it after
 * the test. signIn saves a user as the app does after a login, for tests of screens behind the login.
 */
public class ApiServerRule extends ExternalResource {
    public static final String MEMBER = "13800138000";
    public static final String NON_MEMBER = "13900139000";
    public static final String PASSWORD = "test1234";

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0);
        CApplication.self().initNetwork(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public UserInfo signIn(String phone) {
        Result<UserInfo> result = RetrofitClient.createService(UserService.class)
                .loginByPassword(phone, PASSWORD, "account", "test-device", "1").blockingFirst();
        UserSession.store.saveUser(result.data);
        return result.data;
    }
}
