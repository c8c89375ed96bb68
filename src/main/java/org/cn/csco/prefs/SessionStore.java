package org.cn.csco.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.util.FileCache;

/**
 * UserSession's store: token, user id and phone in SharedPreferences, the whole UserInfo in
 * FileCache under "user" (where the profile header reads it).
 */
public class SessionStore {
    private final SharedPreferences prefs;
    private final FileCache cache;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        cache = FileCache.getInstance(context);
    }

    /**
     * "" when nobody is signed in.
     */
    public String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * -1 when nobody is signed in.
     */
    public int getUserId() {
        return prefs.getInt("user_id", -1);
    }

    /**
     * The last signed-in phone number; kept after sign-out so the login screens can prefill it.
     */
    public String getPhone() {
        return prefs.getString("phone", null);
    }

    public UserInfo getUserInfo() {
        Object user = cache.get("user");
        return user instanceof UserInfo ? (UserInfo) user : null;
    }

    /**
     * Keeps the stored token when the user carries none (profile updates).
     */
    public void saveUser(UserInfo user) {
        SharedPreferences.Editor editor = prefs.edit().putInt("user_id", user.id);
        if (!TextUtils.isEmpty(user.token)) {
            editor.putString("token", user.token);
        }
        if (!TextUtils.isEmpty(user.Mobile)) {
            editor.putString("phone", user.Mobile);
        }
        editor.apply();
        cache.put("user", user);
    }

    public void save(UserInfo user) {
        saveUser(user);
    }

    /**
     * Marks the avatar as replaced, so avatars cached under the same URL are loaded again.
     */
    public void onAvatarChanged() {
        prefs.edit().putLong("avatar_stamp", System.currentTimeMillis()).apply();
    }

    public long getAvatarStamp() {
        return prefs.getLong("avatar_stamp", 0);
    }

    public void clearSession() {
        prefs.edit().remove("token").remove("user_id").apply();
        cache.remove("user");
    }
}
