// Stand-in for the Baidu Cloud Push SDK: starting the push service, which binds this device and hands back its channel id (not served by any registry).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    /**
     * Binds the app to the push service; the result reaches the app's PushMessageReceiver.onBind.
     */
    public static void startWork(Context context) {
        String id = UUID.randomUUID().toString().replace("-", "");
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "bind").putExtra("error_code", 0).putExtra("app_id", context.getPackageName())
                .putExtra("user_id", id.substring(0, 16)).putExtra("channel_id", id.substring(16)));
    }
}
