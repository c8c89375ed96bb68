// Stand-in for the vivo push SDK: the client holding this install's registration id (not served by any registry).
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

public class PushClient {
    private final Context context;
    private final SharedPreferences prefs;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    /**
     * The id the push service knows this install by; made once, on the first request.
     */
    public String getRegId() {
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        return regId;
    }

    public void initialize() {
    }

    /**
     * Turns push on: the listener gets state 0 and the app's OpenClientPushMessageReceiver the registration id.
     */
    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("reg_id", getRegId()));
    }
}
