package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.UUID;

public class WebUtils {
	
	public static void setResultData(Activity context, String result) {
		Intent data = new Intent();
		// The caller reads the result under the "resultData" key; the activity still has to finish
		// for it to be delivered.
		data.putExtra("resultData", result);
		context.setResult(Activity.RESULT_OK, data);
	}

    /**
     * 将cookie同步到WebView
     * @param url WebView要加载的url
     */
    public static void syncCookies(Context context, String url) {
		// A null or empty url returns without changing any cookies.
		if (TextUtils.isEmpty(url)) {
			return;
		}
        // Before Lollipop the sync manager must be created before it is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context); // 创建一个实例
        }
        // CookieManager的实例是单例模式
        CookieManager cookieManager = CookieManager.getInstance();

        // 讲cookie同步到CookieManager
        cookieManager.setAcceptCookie(true); // 设置允许cookie状态的改变
		// Session cookies are cleared first, so this url gets only the new JSESSIONID.
		cookieManager.removeSessionCookie();
		String cookie = getCookieName();
		// The session id value is this run's random one from getCookieName.
		cookieManager.setCookie(url, "JSESSIONID=" + cookie);
		cookieManager.flush();
	}
	// Random for each run of the app, so no two users share a session id and none can be guessed.
	private static final String SESSION_ID = UUID.randomUUID().toString();
	public static String getCookieName(){
		return SESSION_ID;
	}

}
