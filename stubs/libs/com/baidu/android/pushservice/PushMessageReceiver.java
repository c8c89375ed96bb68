// Stand-in for the Baidu Cloud Push SDK: the receiver base that turns the push service's broadcasts into callbacks (not served by any registry).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** A pass-through message: extras "message", "custom_content". */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** The result of a call ("method": bind, unbind, set_tags, del_tags, list_tags) or a notification's arrival ("arrived"). */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** A notification click: extras "title", "description", "custom_content". */
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int code = intent.getIntExtra("error_code", 0);
        String requestId = text(intent, "request_id");
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        } else if (ACTION_CLICK.equals(action)) {
            onNotificationClicked(context, text(intent, "title"), text(intent, "description"), text(intent, "custom_content"));
        } else if (ACTION_RECEIVE.equals(action)) {
            // Only PushManager.startWork in this stub sends a RECEIVE broadcast, and it always
            // says "bind". The unbind, tag, message and click callbacks therefore run only for
            // broadcasts the app sends itself, unlike the Baidu SDK, whose service reports the
            // results of those calls.
            switch (text(intent, "method")) {
                case "bind":
                    onBind(context, code, text(intent, "app_id"), text(intent, "user_id"), text(intent, "channel_id"), requestId);
                    break;
                case "unbind":
                    onUnbind(context, code, requestId);
                    break;
                case "set_tags":
                    onSetTags(context, code, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
                    break;
                case "del_tags":
                    onDelTags(context, code, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
                    break;
                case "list_tags":
                    onListTags(context, code, list(intent, "tags"), requestId);
                    break;
                case "arrived":
                    onNotificationArrived(context, text(intent, "title"), text(intent, "description"), text(intent, "custom_content"));
                    break;
                default:
            }
        }
    }

    private static String text(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    private static List<String> list(Intent intent, String key) {
        List<String> value = intent.getStringArrayListExtra(key);
        return value == null ? new ArrayList<String>() : value;
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);
}
