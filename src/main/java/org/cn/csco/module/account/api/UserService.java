/*
 * Declares the Retrofit endpoints for user account, payment and invoice requests, one method per
 * request, each returning an RxJava Observable. Most responses arrive as Result<T> for UserApi to
 * unwrap. regMajor and isPerfect return the body as a String, and modifyPassword, findPassword and
 * modifyMobile return a raw Result. Fields marked encoded = true are sent exactly as given, so
 * callers must URL-encode them first. Plain @Field and @Query values are encoded by Retrofit and
 * left out when null.
 */
package org.cn.csco.module.account.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import org.cn.csco.module.base.Result;
import org.cn.csco.module.user.repository.model.BarCode;
import org.cn.csco.module.user.repository.model.Card;
import org.cn.csco.module.user.repository.model.CompleteStep1;
import org.cn.csco.module.user.repository.model.InvoiceDetails;
import org.cn.csco.module.user.repository.model.PaymentRecord;
import org.cn.csco.module.user.repository.model.Register;
import org.cn.csco.module.user.repository.model.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {


    //完善基本信息
    @POST("/api/user/modifyBasicInfo")
    Observable<Result<UserInfo>> modifyBasicInfo(@Body RequestBody body);

    /**
     * mobile, code and email are encoded by Retrofit; only password must arrive already encoded.
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<Result<Register>> register(@Field("mobile") String mobile,
            @Field(value = "password", encoded = true) String password,
            @Field("code") String code,
            @Field("email") String email);



    /**
     * UserApi sends type "by_mobile" with code, or "by_password" with oldPassword and
     * reNewPassword. The unused fields are passed as null and omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/user/modifyPassword")
    Observable<Result> modifyPassword(@Field("token") String token,
                @Field("type") String type,
                @Field(value = "newPassword", encoded = true) String newpwd,
                @Field("code") String code,
                @Field(value = "oldPassword", encoded = true) String oldPassword,
                @Field(value = "reNewPassword", encoded = true) String renewPassword);

    /**
     * Takes no parameters, so this GET carries no token.
     */
    @GET("/api/user/myCard")
    Observable<Result<BarCode>> getMyCard();

    @GET("/api/user/myCards")
    Observable<Result<List<Card>>> getCards(@Query("token") String token);

    /**
     * The response is read as a plain String. UserApi maps it to ParsedResult itself, and isPerfect
     * works the same way.
     */
    @FormUrlEncoded
    @POST("/api/user/regMajor")
    Observable<String> regMajor(@FieldMap Map<String, String> requestHashMap);

    /**
     * Every map entry becomes one form field; UserApi.registerPush fills the map with device data
     * and push channel tokens.
     */
    @FormUrlEncoded
    @POST("/api/user/device")
    Observable<Result<Object>> registerDevice(@FieldMap Map<String, String> deviceHashMap);

    /**
     * One endpoint serves every verification code, and type carries the purpose, for example
     * "login" or "register".
     */
    @FormUrlEncoded
    @POST("/api/user/getValidateCode")
    Observable<Result<List<Object>>> getValidateCode(@Field("phoneNumber") String phoneNumber, @Field("type") String type);

    //基本信息
    @FormUrlEncoded
    @POST("/api/user/isPerfect")
    Observable<String> isPerfect(@Field("token") String token);

    @FormUrlEncoded
    @POST("/api/user/myInfo")
    Observable<Result<UserInfo>> getMyInfo(@Field("token") String token);

    /**
     * loginByCode and loginByPassword post to the same path. They differ in their first two
     * fields, phoneNumber and code versus account and password, and in the login_type value
     * UserApi sets.
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<Result<UserInfo>> loginByCode(@Field("phoneNumber") String phoneNumber,
            @Field("code") String code,
            @Field("login_type") String loginType,
            @Field("device_id") String deviceId,
            @Field("version") String version);

    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<Result<UserInfo>> loginByPassword(@Field("account") String account,
            @Field(value = "password", encoded = true) String password,
            @Field("login_type") String loginType,
            @Field("device_id") String deviceId,
            @Field("version") String version);

    /**
     * Only gesture is declared pre-encoded; re_gesture is encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/user/setGesture")
    Observable<Result<List<Object>>> setGesture(@Field("token") String token,
            @Field(value = "gesture", encoded = true) String gesture,
            @Field("re_gesture") String reGesture);

    @FormUrlEncoded
    @POST("api/user/scanLogin")
    Observable<Result<List<Object>>> scanLogin(@Field("token") String token,
            @Field("Guid") String guid);

    /**
     * A GET that carries the token in the query string.
     */
    @GET("/api/user/payRecord")
    Observable<Result<List<PaymentRecord>>> getPayRecords(@Query("token") String token);

    /**
     * The parameter order is token, code, mobile, newPassword; because every parameter is a
     * String, a caller that mixes up the order still compiles.
     */
    @FormUrlEncoded
    @POST("/api/user/findPwd")
    Observable<Result> findPassword(
            @Field("token") String token,
            @Field("code") String code,
            @Field("mobile") String mobile,
            @Field(value = "newPassword", encoded = true) String newPassword);

    @FormUrlEncoded
    @POST("/api/user/gestureLogin")
    Observable<Result<UserInfo>> gestureLogin(@Field("mobile") String mobile,
            @Field(value = "gesture", encoded = true) String gesture,
            @Field("device_id") String deviceId,
            @Field("version") String version);

    /**
     * oldCode may be null and is then omitted; password must be pre-encoded.
     */
    @FormUrlEncoded
    @POST("/api/user/modifyMobile")
    Observable<Result> modifyMobile(@Field("token") String token,
                @Field("type") String modifyPasswordType,
                @Field("oldCode") String oldCode,
                @Field("newMobile") String newMobile,
                @Field("newCode") String newCode,
                @Field(value = "password",encoded = true) String password);
    /**
     * Takes a prebuilt RequestBody, so its content type and encoding come from the caller rather
     * than from form annotations.
     */
    @POST("/api/user/regPersonal")
    Observable<Result<CompleteStep1>> regPersonal(@Body RequestBody body);


    /**
     * A POST with the token as a query parameter and no body.
     */
    @POST("/api/shop/pay-record")
    Observable<Result<List<PaymentRecord>>> getShopPayRecords(@Query("token") String token);

    @POST("/api/user/meeting-order")
    Observable<Result<List<PaymentRecord>>> getMeetingOrders(@Query("token") String token);

    @FormUrlEncoded
    @POST("/api/user/invoice-info")
    Observable<Result<InvoiceDetails>> getInvoiceInfo(@Field("token") String token, @Query("inv_type") String invType, @Query("meetingid") String meetingid, @Query("orderid") String orderid);

    /**
     * Uses the same split as getInvoiceInfo: token in the form, and inv_type, meetingid and
     * orderid in the query.
     */
    @FormUrlEncoded
    @POST("/api/user/invoice-mail")
    Observable<Result<Object>> sendInvoiceMail(@Field("token") String token, @Query("inv_type") String invType, @Query("meetingid") String meetingid, @Query("orderid") String orderid);
}
