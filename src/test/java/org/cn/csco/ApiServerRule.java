package org.cn.csco;

import java.io.IOException;
import java.net.URLEncoder;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.cn.csco.module.account.api.UserService;
import org.cn.csco.module.base.Result;
import org.cn.csco.module.payment.api.PaymentService;
import org.cn.csco.module.user.repository.model.MemberOrderInfo;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.UserSession;
import org.junit.rules.ExternalResource;

import stubserver.ApiServer;

/**
 * Starts the stand-in API server on a free port and points the app's base-URL setting at it; stops it after
 * the test. signIn saves a user as the app does after a login, for tests of screens behind the login.
 * Optionally runs Rx on the calling thread, and always resets the Rx plugins afterwards. Rx's thread pools are
 * restarted before and after, so no interval from a screen left open by an earlier test (the home banner's
 * auto-scroll) ticks into this one or a later one.
 */
public class ApiServerRule extends ExternalResource {
    /** Complete profile; a member once {@link #payMembership()} has run for it. */
    public static final String MEMBER = "13800138000";
    public static final String NON_MEMBER = "13900139000";
    public static final String PASSWORD = "test1234";

    public ApiServer server;

    private final boolean trampoline;

    public ApiServerRule() {
        this(false);
    }

    /** trampoline = io and main-thread schedulers run in place. */
    public ApiServerRule(boolean trampoline) {
        this.trampoline = trampoline;
    }

    @Override
    protected void before() throws Throwable {
        restartSchedulers();
        server = ApiServer.start(0);
        CApplication.self().initNetwork(server.baseUrl());
        if (trampoline) {
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
            RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        }
    }

    @Override
    protected void after() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        restartSchedulers();
    }

    private static void restartSchedulers() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** Logs in by password as the app's login screen does; returns the server's answer. */
    public Result<UserInfo> login(String account, String password) {
        return RetrofitClient.createService(UserService.class)
                .loginByPassword(account, URLEncoder.encode(password), "account", "test-device", "1").blockingFirst();
    }

    public UserInfo signIn(String phone) {
        Result<UserInfo> result = login(phone, PASSWORD);
        UserSession.store.saveUser(result.data);
        return result.data;
    }

    /** Makes the signed-in user a member: a one-year membership order by the app's payment call, marked paid. */
    public void payMembership() {
        MemberOrderInfo order = RetrofitClient.createService(PaymentService.class)
                .placeMemberOrder(UserSession.getToken(), "300", 1).blockingFirst().data;
        server.markPaid(order.getOut_trade_no());
    }

    /** Posts a form as the signed-in user (its token, then the given name/value pairs); closes the response. */
    public void post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("token", UserSession.getToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build())
                .execute().close();
    }
}
