/*
 * Sends the user-account requests for login, verification codes, passwords, profile, payment
 * records, invoices and push registration, and hands each result to a subscriber the caller
 * supplies. Every method builds a service proxy from RetrofitClient, calls one endpoint and runs
 * the stream through RxUtil.transformer(). For typed responses it then applies
 * RxUtil.unwrapResult(), which turns the service's Result<T> into the T the subscriber is typed
 * for. Methods that take a LifecycleOwner bind the subscription with AutoDispose, so it is
 * disposed when the owner reaches the matching end-of-lifecycle event. The methods without an
 * owner subscribe directly and run until the stream ends. No state is kept between calls, and the
 * token comes either from the caller or from UserSession at the moment of the call.
 */
package org.cn.csco.module.account.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.cn.csco.module.base.BaseSubscriber;
import org.cn.csco.module.base.ParsedResult;
import org.cn.csco.module.user.repository.model.BarCode;
import org.cn.csco.module.user.repository.model.Card;
import org.cn.csco.module.user.repository.model.CompleteUserInfo;
import org.cn.csco.module.user.repository.model.InvoiceDetails;
import org.cn.csco.module.user.repository.model.PaymentRecord;
import org.cn.csco.module.user.repository.model.Register;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.AppInfo;
import org.cn.csco.prefs.ChannelTokens;
import org.cn.csco.prefs.UserSession;
import org.cn.csco.receiver.DeviceInfo;
import org.cn.csco.util.RxUtil;

/**
 * All members are static and return void, so results and failures reach the caller only through
 * the subscriber that is passed in.
 */
public class UserApi {

    /**
     * regMajor returns a raw String, so the scalar service is used. UserInfo.mapToUser() builds
     * the ParsedResult, which means the subscriber gets ParsedResult<UserInfo> rather than an unwrapped
     * UserInfo.
     */
    public static void registerMajor(Map<String, String> requestHashMap,
            BaseSubscriber<ParsedResult<UserInfo>> subscriber, LifecycleOwner owner) {
        // requestHashMap is passed unchanged as the @FieldMap, so the caller decides every form
        // field name and value of this request.
        RetrofitClient.createScalarService(
                UserService.class)
                .regMajor(requestHashMap)
                .compose(RxUtil.transformer())
                .map(UserInfo.mapToUser())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 使用验证码登录
     */
    public static void loginByPhone(String phoneNumber, String code, BaseSubscriber<UserInfo> subscriber, LifecycleOwner owner) {
        // The fixed login_type "phone" separates this call from loginByAccount, which posts to the
        // same /api/user/login path with "account". DeviceInfo.generateDeviceId() is called on
        // each login, and the version code is sent as its decimal String, for example 42 becomes
        // "42".
        RetrofitClient.createService(UserService.class)
                .loginByCode(phoneNumber, code, "phone",
                        DeviceInfo.generateDeviceId(),
                        String.valueOf(AppInfo.helper.getVersionCode()))
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 注册所使用的接口
     *
     * @param mobile     手机号
     * @param password   密码
     * @param code       验证码
     * @param email      邮箱
     * @param subscriber 观察者
     */
    public static void register(String mobile, String password, String code, String email,
            BaseSubscriber<Register> subscriber,
            LifecycleOwner owner) {
        // The password is URL-encoded here because its form field is declared encoded = true, so
        // Retrofit sends it as given. mobile, code and email are left for Retrofit to encode, and
        // the one-argument URLEncoder.encode uses the platform default charset.
        RetrofitClient.createService(UserService.class)
                .register(mobile, URLEncoder.encode(password), code, email)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 发送 修改手机号验证码
     *
     * @param mobile     旧手机号
     * @param subscriber 观察者
     */
    public static void sendOldMobileCode(String mobile, BaseSubscriber<List<Object>> subscriber,
            LifecycleOwner owner) {
        // All the send*Code methods post to the same getValidateCode endpoint, and only the type
        // string differs; this one sends "edit_mobile_old".
        RetrofitClient.createService(UserService.class)
                .getValidateCode(mobile, "edit_mobile_old")
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 发送注册验证码
     *
     * @param mobile     手机号
     * @param subscriber 观察者
     */
    public static void sendRegisterCode(String mobile, BaseSubscriber<List<Object>> subscriber,
            LifecycleOwner owner) {
        // Uses type "register" on the shared code endpoint; the unwrapped response is a
        // List<Object> with no typed fields.
        RetrofitClient.createService(UserService.class)
                .getValidateCode(mobile, "register")
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 请求用户信息
     *
     * @param token      用户认证信息
     * @param subscriber 观察者
     */
    public static void getUserInfo(String token, BaseSubscriber<UserInfo> subscriber, LifecycleOwner owner) {
        // The token is sent as a form field taken from the argument, not read from UserSession, so
        // the caller chooses whose information is requested.
        RetrofitClient.createService(UserService.class)
                .getMyInfo(token)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 请求完整的用户信息
     *
     * @param token      用户认证信息
     * @param subscriber 观察者
     */
    public static void getCompleteUserInfo(String token,
            BaseSubscriber<ParsedResult<CompleteUserInfo>> subscriber,
            LifecycleOwner owner) {
        // isPerfect returns a raw String, so the scalar service is used. The CompleteUserInfo
        // mapper builds the ParsedResult handed to the subscriber.
        RetrofitClient.createScalarService(UserService.class)
                .isPerfect(token)
                .compose(RxUtil.transformer())
                .map(CompleteUserInfo.Companion.mapToBean())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 使用密码登录
     *
     * @param account    用户名
     * @param password   密码
     * @param subscriber 观察者
     */
    public static void loginByAccount(String account, String password,
            BaseSubscriber<UserInfo> subscriber,
            LifecycleOwner owner) {
        try {
            // The password is turned back into a String as UTF-8 and then URL-encoded for its
            // encoded = true field. login_type "account" tells this request apart from the
            // phone-code login on the same path.
            RetrofitClient.createService(UserService.class)
                    .loginByPassword(account, URLEncoder.encode(new String(password.getBytes(), "UTF-8")), "account",
                            DeviceInfo.generateDeviceId(),
                            String.valueOf(AppInfo.helper.getVersionCode()))
                    .compose(RxUtil.transformer())
                    .map(RxUtil.unwrapResult())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
        } catch (UnsupportedEncodingException e) {
            // Only the charset lookup can throw here, and every Java platform must support UTF-8.
            // If it did throw, no request would be sent and the subscriber would get no callback.
            e.printStackTrace();
        }
    }

    /**
     * 设置手势密码
     */
    public static void setGestureLock(String token, String gesture, String reGesture,
            BaseSubscriber<List<Object>> subscriber) {
        try {
            // gesture and reGesture each go through the same UTF-8 and URL encoding. With no
            // LifecycleOwner the request is never disposed, so the subscriber can be called after
            // the screen that started it has closed.
            RetrofitClient.createService(UserService.class)
                    .setGesture(token, URLEncoder.encode(new String(gesture.getBytes(), "UTF-8")),
                            URLEncoder.encode(new String(reGesture.getBytes(), "UTF-8")))
                    .compose(RxUtil.transformer())
                    .map(RxUtil.unwrapResult())
                    .subscribe(subscriber);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码登录
     */
    public static void scanLogin(String token, String Guid, BaseSubscriber<List<Object>> subscriber,
            LifecycleOwner owner) {
        // token and Guid are sent unchanged as the form fields token and Guid.
        RetrofitClient.createService(UserService.class)
                .scanLogin(token, Guid)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 获取缴费记录的方式
     */
    public static void getPaymentRecords(BaseSubscriber<List<PaymentRecord>> subscriber, LifecycleOwner owner) {
        // The token is read from UserSession at call time, so the request uses whatever token the
        // store holds at that moment.
        RetrofitClient.createService(UserService.class)
                .getPayRecords(UserSession.store.getToken())
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 发送 登录验证码
     *
     * @param mobile     手机号
     * @param subscriber 观察者
     */
    public static void sendLoginCode(String mobile, BaseSubscriber<List<Object>> subscriber,
            LifecycleOwner owner) {
        // Uses type "login" on the shared code endpoint.
        RetrofitClient.createService(UserService.class)
                .getValidateCode(mobile, "login")
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 发送 修改手机号验证码
     *
     * @param mobile     新手机号
     * @param subscriber 观察者
     */
    public static void sendNewMobileCode(String mobile, BaseSubscriber<List<Object>> subscriber,
            LifecycleOwner owner) {
        // Uses type "edit_mobile_new" on the shared code endpoint.
        RetrofitClient.createService(UserService.class)
                .getValidateCode(mobile, "edit_mobile_new")
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 使用手势密码登录
     *
     * @param mobile     手机号
     * @param gesture    手势密码
     * @param version    版本号
     * @param subscriber 观察者
     */
    public static void loginByGesture(String mobile, String gesture, String version,
            BaseSubscriber<UserInfo> subscriber) {
        try {
            // Unlike loginByPhone, the version string comes from the caller, and the call is not
            // tied to any lifecycle.
            RetrofitClient.createService(UserService.class)
                    .gestureLogin(mobile, URLEncoder.encode(new String(gesture.getBytes(), "UTF-8")),
                            DeviceInfo.generateDeviceId(), version)
                    .compose(RxUtil.transformer())
                    .map(RxUtil.unwrapResult())
                    .subscribe(subscriber);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机号重置密码
     *
     * @param token      用户认证信息
     * @param password   密码
     * @param code       验证码
     * @param subscriber 观察者
     */
    public static void resetPasswordByMobile(String token, String password,
            String code, BaseSubscriber subscriber,
            LifecycleOwner owner) {
        // Type "by_mobile" sends the code. oldPassword and reNewPassword are null, and Retrofit
        // leaves null fields out of the form. The password goes to an encoded = true field, so it is
        // URL-encoded here, as the login does. No unwrap step runs, so the subscriber receives the raw Result.
        RetrofitClient.createService(UserService.class)
                .modifyPassword(token, "by_mobile", URLEncoder.encode(password), code, null, null)
                .compose(RxUtil.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 使用旧密码修改密码 新密码提交两次
     *
     * @param token       用户认证信息
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     */
    public static void changePasswordByOld(String token, String newPassword, String oldPassword,
            BaseSubscriber subscriber, LifecycleOwner owner) {
        // type is "by_password" and code is null, so Retrofit leaves code out of the form.
        // newPassword is sent both as newPassword and as reNewPassword. Each password is
        // URL-encoded once because all three password fields are declared encoded = true. As in
        // resetPasswordByMobile, the untyped subscriber receives the Result itself.
        RetrofitClient.createService(UserService.class)
                .modifyPassword(token, "by_password", URLEncoder.encode(newPassword),
                        null,
                        URLEncoder.encode(oldPassword), URLEncoder.encode(newPassword))
                .compose(RxUtil.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 根据手机号重置密码
     */
    public static void resetPassword(String token, String mobile, String code, String password,
            BaseSubscriber subscriber,
            LifecycleOwner owner) {
        // findPassword takes the code before the mobile number, so the arguments are reordered
        // from this method's signature. Because all of them are Strings, swapping them would still
        // compile. Only the new password is pre-encoded.
        RetrofitClient.createService(UserService.class)
                .findPassword(token, code, mobile, URLEncoder.encode(password))
                .compose(RxUtil.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 修改手机号
     */
    public static void changeMobile(String token, String newMobile, String newCode, String password,
            BaseSubscriber subscriber,
            LifecycleOwner owner) {
        // oldCode is null and is dropped from the form. The password is URL-encoded for its
        // encoded = true field, and newMobile and newCode are sent as given. The subscriber gets
        // the raw Result.
        RetrofitClient.createService(UserService.class)
                .modifyMobile(token, "by_password", null, newMobile, newCode, URLEncoder.encode(password))
                .compose(RxUtil.transformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 获取订单记录
     */
    public static void getShopPaymentRecords(BaseSubscriber<List<PaymentRecord>> subscriber, LifecycleOwner owner) {
        // Works like getPaymentRecords but against the shop pay-record path, with the token sent
        // as a query parameter on a POST that has no body.
        RetrofitClient.createService(UserService.class)
                .getShopPayRecords(UserSession.store.getToken())
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * Fetches the card list using the token the caller supplies, sent as a GET query parameter,
     * and unwraps Result<List<Card>> to the list.
     */
    public static void getCards(String token, BaseSubscriber<List<Card>> subscriber,
            LifecycleOwner owner) {
        RetrofitClient.createService(UserService.class)
                .getCards(token)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 获取二位码
     */
    public static void getBarCode(BaseSubscriber<BarCode> subscriber, LifecycleOwner owner) {
        // getMyCard declares no parameters, so nothing in this call identifies the user.
        RetrofitClient.createService(UserService.class)
                .getMyCard()
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 获取会议订单
     */
    public static void getMeetingOrders(BaseSubscriber<List<PaymentRecord>> subscriber, LifecycleOwner owner) {
        // Reuses PaymentRecord as the element type, and again reads the token from UserSession at
        // call time.
        RetrofitClient.createService(UserService.class)
                .getMeetingOrders(UserSession.store.getToken())
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 获取发票信息
     */
    public static void getInvoiceDetails(String invType, String meetingid, String orderid,
            BaseSubscriber<InvoiceDetails> subscriber,
            LifecycleOwner owner) {
        // The token comes from UserSession and travels in the form body, while invType, meetingid
        // and orderid go into the query string. Retrofit leaves a null query value out of the URL.
        RetrofitClient.createService(UserService.class)
                .getInvoiceInfo(UserSession.store.getToken(), invType, meetingid, orderid)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(subscriber);
    }

    /**
     * 提交邮箱地址
     */
    public static void sendInvoiceMail(String token, String invType, String meetingid, String orderid,
            BaseSubscriber<Object> subscriber) {
        // Unlike getInvoiceDetails, the token comes from the caller. There is no LifecycleOwner,
        // so the request completes even if the screen that started it closes.
        RetrofitClient.createService(UserService.class)
                .sendInvoiceMail(token, invType, meetingid, orderid)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .subscribe(subscriber);
    }

    /**
     * context is used only to build the base device parameters; the result goes to the subscriber
     * without any lifecycle binding.
     */
    public static void registerPush(Context context, Map<String, String> deviceHashMap,
            BaseSubscriber<Object> subscriber) {
        // When no token is stored, nothing is sent and the subscriber is never notified, so
        // callers cannot wait on it in that case.
        if (TextUtils.isEmpty(UserSession.store.getToken())) {
            return;
        }
        // The base map comes from DeviceInfo. The stored push channel tokens are added next, each
        // only when it is non-empty, so a missing token leaves its key out instead of sending an
        // empty value.
        Map<String, String> params = DeviceInfo.buildRequestParams(context);

        if (!TextUtils.isEmpty(ChannelTokens.store.getBaiduChannelId())) {
            params.put("bd_channel_id", ChannelTokens.store.getBaiduChannelId());
        }
        if (!TextUtils.isEmpty(ChannelTokens.store.getXiaomiRegId())) {
            params.put("mi_regid", ChannelTokens.store.getXiaomiRegId());
        }
        if (!TextUtils.isEmpty(ChannelTokens.store.getHuaweiToken())) {
            params.put("hw_token", ChannelTokens.store.getHuaweiToken());
        }
        if (!TextUtils.isEmpty(ChannelTokens.store.getMeizuToken())) {
            params.put("meizu_token", ChannelTokens.store.getMeizuToken());
        }
        if (!TextUtils.isEmpty(ChannelTokens.store.getVivoToken())) {
            params.put("vivo_token", ChannelTokens.store.getVivoToken());
        }
        if (!TextUtils.isEmpty(ChannelTokens.store.getOppoToken())) {
            params.put("oppo_token", ChannelTokens.store.getOppoToken());
        }

        // deviceHashMap is applied last, so its entries replace same-named keys from both earlier
        // steps; for example, a "mi_regid" entry here overrides the stored one. A null map is
        // skipped.
        if (deviceHashMap != null) {
            params.putAll(deviceHashMap);
        }
        RetrofitClient.createService(UserService.class)
                .registerDevice(params)
                .compose(RxUtil.transformer())
                .map(RxUtil.unwrapResult())
                .subscribe(subscriber);
    }
}
