package bridge.engine.js.core;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.quick.jsbridge.view.BridgeHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the bridge calls that page script sends through prompt(), written as
 * "scheme://module/method?params". The host offers the "page" module: "close" finishes the screen,
 * "goBack" goes back in the WebView (or finishes when there is no history). The answer is JSON
 * {"code":1,"msg":""} on success and {"code":0,"msg":reason} otherwise.
 */
public class JsBridgeUtils {

    public static String handlePrompt(BridgeHost host, String message, boolean debug) {
        if (debug) Log.d("JsBridge", "prompt: " + message);
        Uri uri = message == null ? null : Uri.parse(message);
        String module = uri == null ? null : uri.getHost();
        String method = uri == null ? null : uri.getLastPathSegment();
        if (module == null || method == null) {
            return answer(0, "not a bridge call: " + message);
        }
        Activity activity = host.getPage().getActivity();
        if (module.equals("page") && method.equals("close")) {
            activity.finish();
        } else if (module.equals("page") && method.equals("goBack")) {
            if (host.getWebView().canGoBack()) host.getWebView().goBack();
            else activity.finish();
        } else {
            return answer(0, "unknown api: " + module + "." + method);
        }
        return answer(1, "");
    }

    private static String answer(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
