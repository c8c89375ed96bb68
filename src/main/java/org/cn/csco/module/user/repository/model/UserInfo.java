/*
 * Serializable user profile holding a membership status code, contact and organisation fields, and
 * a token. mapToUser returns an RxJava function that turns a raw JSON response string into a
 * ParsedResult. On success it carries the Gson-parsed data object; on failure it carries the
 * server's message. save hands the object to UserSession.store to be kept.
 */
package org.cn.csco.module.user.repository.model;

import io.reactivex.functions.Function;

import java.io.Serializable;

import org.cn.csco.module.base.ParsedResult;
import org.cn.csco.prefs.UserSession;
import org.json.JSONObject;

public class UserInfo implements Serializable {

    /**
     * Possible values of the isMember field. Only USER_IS_MEMBER counts as a member, so isMember()
     * returns false for expired and applying users.
     */
    public static final int USER_NOT_MEMBER = 0;
    public static final int USER_IS_MEMBER = 1;
    public static final int USER_EXPIRE_MEMBER = 2;
    public static final int USER_APPLY_MEMBER = 3;

    public int id;
    public String Uid;
    public int isMember;
    public String Avatar;
    public String RealName;

    public String Email;
    public String Mobile;
    public String TeachingTitle;
    public String Address;
    public String OrgName;
    public String DepartmentName;
    public String ProvinceName;
    public String FocusAreas;

    public String CityName;
    public String AreaName;
    public String start_date;   // 入会日期
    public String end_date;     // 过期时间

    public String token;

    public boolean isMember() {
        return isMember == USER_IS_MEMBER;
    }

    public void save() {
        UserSession.store.save(this);
    }

    public static Function<String, ParsedResult<UserInfo>> mapToUser() {
        return new Function<String, ParsedResult<UserInfo>>() {
            @Override
            public ParsedResult<UserInfo> apply(String s) throws Exception {
                // Malformed input makes the JSONObject constructor throw, and since apply declares
                // Exception, the error goes to the stream. A missing err_code reads as 0 through
                // optInt, so such a response counts as success.
                JSONObject jsonObject = new JSONObject(s);
                int errCode = jsonObject.optInt("err_code");
                if (errCode == 0) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // Returns Success with a null value when data is absent or not an object, so
                    // callers must handle a null user.
                    if (jsonData == null)
                        return new ParsedResult.Success<>(null);

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    UserInfo userInfo = gson.fromJson(jsonData.toString(), UserInfo.class);

                    return new ParsedResult.Success<>(userInfo);
                }

                // Any non-zero code, for example 1001, yields an Error carrying err_msg.
                String errMsg = jsonObject.optString("err_msg");
                return new ParsedResult.Error(errMsg);
            }
        };
    }
}
